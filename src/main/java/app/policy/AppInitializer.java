package app.policy;

import com.selrador.mdm.AppMdm;

/**
 * Starts what hangs off the process start: the network callback that checks enrollment, the policy
 * observers and the floating-window lifecycle hooks. Each registration joins as its classes come
 * into the build (see build/out-of-build.txt).
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(AppMdm app) {
    }
}
