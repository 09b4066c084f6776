package slice;

import java.io.InputStream;

/** The answer to a download request: whether it succeeded and the body to read. */
public final class Response {
    public final int code;
    public final boolean isSuccessful;
    public final InputStream body;

    public Response(int code, InputStream body) {
        this.code = code;
        this.isSuccessful = code >= 200 && code < 300;
        this.body = body;
    }
}
