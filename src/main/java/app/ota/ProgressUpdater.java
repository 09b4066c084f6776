/*
 * Draws copy progress on the dialog as a whole percent, so 0.257 shows 25, and redraws only when
 * that percent differs from the dialog's lastProgress.
 */
package app.ota;

import com.selrador.mdm.R;

public final class ProgressUpdater implements Runnable {
    public final OtaProgressDialog dialog;
    public final double progress;
    public ProgressUpdater(OtaProgressDialog dialog, double progress) {
        this.dialog = dialog;
        this.progress = progress;
    }
    @Override
    public final void run() {
        Float percent = Float.valueOf((float) (progress * 100));
        int p = percent.intValue();
        if (dialog.lastProgress != p) {
            dialog.lastProgress = p;
            dialog.progressView.setProgress(p);
            dialog.hintView.setText(R.string.copying_file_wait);
        }
    }
}
