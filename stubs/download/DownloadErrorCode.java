// Stand-in for Fetch2's Error (com.tonyodev.fetch2, not served): why a download failed.
package download;

/**
 * The failure kinds the download code reports; MdmDataUtils.parseErrorCode maps a failure message
 * to one of them. NONE means no error.
 */
public enum DownloadErrorCode {
    UNKNOWN,
    NONE,
    FILE_NOT_CREATED,
    CONNECTION_TIMED_OUT,
    UNKNOWN_HOST,
    HTTP_NOT_FOUND,
    WRITE_PERMISSION_DENIED,
    NO_STORAGE_SPACE,
    NO_NETWORK_CONNECTION,
    EMPTY_RESPONSE_FROM_SERVER,
    REQUEST_ALREADY_EXIST,
    DOWNLOAD_NOT_FOUND,
    FETCH_DATABASE_ERROR,
    REQUEST_WITH_ID_ALREADY_EXIST,
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR,
    FILE_NOT_FOUND,
    FETCH_FILE_SERVER_URL_INVALID,
    INVALID_CONTENT_HASH,
    FAILED_TO_UPDATE_REQUEST,
    FAILED_TO_ADD_COMPLETED_DOWNLOAD,
    FETCH_FILE_SERVER_INVALID_RESPONSE,
    REQUEST_DOES_NOT_EXIST,
    ENQUEUE_NOT_SUCCESSFUL,
    ENQUEUED_REQUESTS_ARE_NOT_DISTINCT,
    FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE,
    FAILED_TO_RENAME_FILE,
    FILE_ALLOCATION_FAILED,
    HTTP_CONNECTION_NOT_ALLOWED;

    // The exception behind the last failure mapped to this code (set by MdmDataUtils.toErrorCode);
    // like Fetch2's Error it is shared by every use of the constant.
    public volatile Throwable exception;

    // DispatchTask reads it as cause.
    public Throwable getCause() {
        return exception;
    }
}
