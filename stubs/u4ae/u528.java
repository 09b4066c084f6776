// Stand-in for one of Fetch2's queued client operations (com.tonyodev.fetch2, not served; R8 named it u4ae.u528):
// kind 1 deletes the downloads with the given ids and their files, kind 2 forgets them and keeps the files. It
// runs on the client's worker and yields the downloads it touched.
package u4ae;

import java.util.List;

public class u528 {
    public final u588 fetch;
    public final int kind;
    public final List ids;

    public u528(u588 fetch, int kind, List ids) {
        this.fetch = fetch;
        this.kind = kind;
        this.ids = ids;
    }

    public List run() {
        return kind == 1 ? fetch.delete(ids) : fetch.remove(ids);
    }
}
