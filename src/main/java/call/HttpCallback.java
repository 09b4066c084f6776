package call;

/** The user's callback of an HttpCall, called on the call's callback executor. */
public interface HttpCallback {
    void onResponse(HttpCall call, ResponseData response);

    void onFailure(HttpCall call, Throwable error);
}
