// Stand-in for Fetch2's Request (com.tonyodev.fetch2, not served; DownloadService names it fetch.WorkSpecBuilder):
// the same request as download.WorkSpecBuilder.
package fetch;

public class WorkSpecBuilder extends download.WorkSpecBuilder {
    public WorkSpecBuilder(String url, String filePath) {
        super(url, filePath);
    }
}
