package download;

import java.util.Map;

/** One HTTP request for a download or a part of it; the Range header limits it to a slice. */
public final class Request {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final String file;
    public final int id;
    public final int segment;

    public Request(String url, String method, Map<String, String> headers, String file, int id, int segment) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.file = file;
        this.id = id;
        this.segment = segment;
    }
}
