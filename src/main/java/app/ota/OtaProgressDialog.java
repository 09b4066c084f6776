/*
 * Shows a full-screen, black dialog that the user cannot dismiss and that reports OTA progress.
 * OtaEngineCallback feeds engine status into updateStatus, while ProgressUpdater uses lastProgress
 * to redraw copy progress, and delayedTask is handed to the package copy. The views are only
 * looked up in onCreate, so progress updates must arrive after the dialog has been shown.
 */
package app.ota;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.UpdateEngine;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.internal.os.BackgroundThread;
import com.selrador.mdm.R;
import com.selrador.mdm.module.config.view.ConfigAdapter;
import com.selrador.mdm.widget.CircleProgressView;

public final class OtaProgressDialog extends Dialog {
    public final OtaEngineCallback engineCallback;
    public CircleProgressView progressView;
    public TextView hintView;
    public UpdateEngine updateEngine;
    /**
     * Last whole percent drawn by ProgressUpdater, used to skip repeated redraws.
     */
    public int lastProgress;
    /**
     * Passed to the package copy as its progress callback.
     */
    public final ConfigAdapter delayedTask;
    public OtaProgressDialog(Context context) {
        super(context, R.style.OtaUpdateDialog);
        engineCallback = new OtaEngineCallback(this);
        lastProgress = 0;
        delayedTask = new ConfigAdapter(20, this);
    }
    public static void updateStatus(OtaProgressDialog dialog, int status, float percent) {
        // Statuses other than 2 to 6 leave the dialog unchanged.
        switch (status) {
            case 2:
                // Check for package availability
                dialog.hintView.setText(R.string.ota_check_available);
                break;
            case 3:
                // Download update
                int p = Float.valueOf(percent * 100).intValue();
                dialog.progressView.setProgress(p);
                dialog.hintView.setText(R.string.ota_downloading);
                break;
            case 4:
                // Verify update
                dialog.hintView.setText(R.string.ota_check_verifying);
                break;
            case 5:
                // Apply update
                p = Float.valueOf(percent * 100).intValue();
                dialog.progressView.setProgress(p);
                dialog.hintView.setText(R.string.ota_finalizing);
                break;
            case 6:
                // Update applied

                dialog.hintView.setText(R.string.mc_a2_a004);

                // Runs a task on the background thread two seconds after the applied message is
                // shown.
                BackgroundThread.getHandler().postDelayed(new org.eclipse.paho.android.service.u37f_2(22), 2000L);
                break;
        }
    }
    @Override
    public final void onBackPressed() {
        // Block back button
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ota_update);
        // Together with the empty onBackPressed, this keeps the user from closing the dialog
        // during an update.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // Uses the application overlay window type; zero padding, MATCH_PARENT size and a
            // black background make the dialog cover the whole screen.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            View rootView = window.getDecorView();
            rootView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            rootView.setBackgroundColor(Color.BLACK);
        }
        // Until these run, progressView and hintView are null, and updateStatus or ProgressUpdater
        // would throw.
        progressView = findViewById(R.id.otaUpdateProgress);
        hintView = findViewById(R.id.otaUpdateHint);
    }
}
