package model

/**
 * What a config input view is built from: the label shown beside the input.
 */
class ViewParams(private val label: String) {
    fun title(): String = label
}
