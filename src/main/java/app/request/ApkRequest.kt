package app.request

/**
 * One file to download: where it comes from, the folder and name it is saved under, the headers
 * sent with it and the timeouts in milliseconds. AppUtils turns it into a RequestBuilder, adding
 * the Range header for the part it fetches.
 */
class ApkRequest(
    val url: String,
    val dir: String,
    val fileName: String,
    val headers: Map<String, String> = emptyMap(),
    val connectTimeout: Int = 15_000,
    val readTimeout: Int = 15_000,
    val extra: Map<String, String> = emptyMap(),
)
