package app.request

import java.io.File

/** File names and paths of the download code. */
object NetworkConfig {

    // A plain File for the path; nothing is created, so callers can still ask whether it exists.
    @JvmStatic
    fun toFile(path: String): File = File(path)

    // The name a download is written under until it is complete. Example: "app.apk" gives
    // "app.apk.tmp".
    @JvmStatic
    fun tempName(fileName: String): String = "$fileName.tmp"
}
