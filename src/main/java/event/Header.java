package event;

/**
 * Where queued events go: the backend's name and the priority they were queued with.
 */
public final class Header {
    public final String backendName;
    public final RequestBuilder requestType;

    public Header(String backendName, RequestBuilder requestType) {
        this.backendName = backendName;
        this.requestType = requestType;
    }

    /** The same backend at another priority. */
    public Header forType(RequestBuilder type) {
        return new Header(this.backendName, type);
    }

    @Override
    public String toString() {
        return "Header(" + backendName + ", " + requestType + ")";
    }
}
