package errors;

/**
 * Why queued events were dropped (the spelling of INVALID_PAYLOD is the callers').
 */
public enum ErrorType {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
