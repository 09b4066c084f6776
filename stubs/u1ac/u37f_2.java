// Stand-in for Fetch2's defaults (com.tonyodev.fetch2, not served; R8 named them u1ac.u37f_2): Ϳ the network type of
// a download, Ԩ the global one, ԯ the logger, Ԯ the file-server downloader, Ԭ the priority sort.
package u1ac;

import ue88.u52e_2;
import ue88.u58f_2;
import ue88.u620_2;

public final class u37f_2 {
    public static final u58f_2 Ϳ = u58f_2.ALL;
    public static final u58f_2 Ԩ = u58f_2.GLOBAL_OFF;
    public static final u7de.u58f_2 ԯ = new u7de.u58f_2();
    public static final u52e_2 Ԯ = new u52e_2();
    public static final u620_2 Ԭ = u620_2.ASC;

    private u37f_2() {
    }
}
