package download;

/** One download as the download manager runs it: which app (by name) and its id. */
public final class ApkRequest {
    public final String appName;
    public final int packageId;
    public final String url;
    public final String file;

    public ApkRequest(String appName, int packageId, String url, String file) {
        this.appName = appName;
        this.packageId = packageId;
        this.url = url;
        this.file = file;
    }

    @Override
    public String toString() {
        return "ApkRequest(id=" + packageId + ", app=" + appName + ", url=" + url + ", file=" + file + ")";
    }
}
