package call;

/** A finished call's response: the HTTP code and the converted body (null when the call failed on the server). */
public class ResponseData {
    public final int code;
    public final Object body;

    public ResponseData(int code, Object body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
