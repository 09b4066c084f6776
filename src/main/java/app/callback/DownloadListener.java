/*
 * A listener callback that is also a one-argument Kotlin function, with a completion hook.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

public interface DownloadListener extends BaseListener, Function1 {

    void onDone();
}
