// Stand-in for Fetch2's FileServerDownloader (com.tonyodev.fetch2core, not served; DownloadService names it
// fetch.ServerSetting): how fetchlocal:// file-server URLs are fetched. The app downloads over HTTP only, so the
// default holds nothing.
package fetch;

public class ServerSetting {
}
