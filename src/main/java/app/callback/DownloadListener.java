package app.callback;

import u1015.u781_2;

/**
 * Combines the listener marker with u781_2; implementers must supply onDone.
 */
public interface DownloadListener extends BaseListener, u781_2 {

    void onDone();
}
