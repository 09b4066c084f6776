// Stand-in for Fetch2's Fetch.Impl (com.tonyodev.fetch2, not served; R8 named it ue88.u52a_2, getInstance Ϳ).
package ue88;

import fetch.FetchProvider;
import u4ae.u588;

public final class u52a_2 {
    private u52a_2() {
    }

    public static u588 Ϳ(u52c_2 config) {
        return FetchProvider.create(config);
    }
}
