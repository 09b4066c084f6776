// Stand-in for Fetch2's FetchException (com.tonyodev.fetch2, not served): the unchecked error the download code throws.
package com.tonyodev.fetch2.exception;

/**
 * Thrown by the download code for a bad setting (a negative task limit) or a failed transfer
 * ("empty_response_body", "request_not_successful", "unknown"). The callers pass 0 as the code.
 */
public class FetchException extends RuntimeException {
    public final int code;

    public FetchException(String message, int code) {
        super(message);
        this.code = code;
    }
}
