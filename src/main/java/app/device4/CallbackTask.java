/*
 * Runnable that reports the end of a download to the request's FileCallback. Kind 0 only signals
 * completion; any other kind reports 100 percent progress and then hands over a File built from
 * the request's path.
 */
package app.device4;

import java.io.File;

import app.listener.FileCallback;
import app.network.DownloadRequest;

public final class CallbackTask implements Runnable {
   // 0 reports completion, any other value reports full progress and the downloaded file
   public final int kind;
   public final DownloadRequest target;

   public CallbackTask(DownloadRequest target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void run() {
      switch (this.kind) {
         case 0:
            // The callback is read from the request at run time, and a null callback turns the run
            // into a no-op.
            FileCallback callback = (FileCallback)this.target.callback;
            if (callback != null) {
               callback.onDone();
            }
            break;
         default:
            DownloadRequest request = this.target;
            callback = (FileCallback)request.callback;
            if (callback != null) {
               callback.onProgress(100);
            }

            // Re-read after onProgress, so a callback that was cleared during onProgress gets no
            // onFile call.
            callback = (FileCallback)request.callback;
            if (callback != null) {
               // The request's path must hold a String or the cast throws.
               File file = new File((String)request.path);
               callback.onFile(file);
            }
      }

   }
}
