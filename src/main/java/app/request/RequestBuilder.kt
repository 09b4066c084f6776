package app.request

/**
 * The HTTP request for one download, or one byte range of it. The body is written to saveTempName
 * in saveDir and renamed to saveName once complete. A non-empty overrideUrl is fetched instead of
 * url (a redirect already followed); enableRedirectIfRequested 1 lets the client follow redirects.
 */
data class RequestBuilder(
    val url: String,
    val saveDir: String,
    val headers: Map<String, String>,
    val saveName: String,
    val saveTempName: String,
    val connectTimeout: Int,
    val readTimeout: Int,
    val method: String,
    val extra: Map<String, String>,
    val overrideUrl: String,
    val enableRedirectIfRequested: Int,
)
