package format

import com.google.gson.Gson

/**
 * The entities whose toString goes through here print as their Gson JSON.
 */
object ObjectFormatter {
    fun format(value: Any?): String = Gson().toJson(value)

    fun toJson(value: Any?): String = Gson().toJson(value)
}
