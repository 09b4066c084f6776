/*
 * Counts down 30 seconds in one-second ticks and acts on a target chosen by mode. In mode 0 it
 * drives an OtaInstallHintView: each tick rewrites its OK button with the install label and the
 * seconds left, and on expiry the "otaControl" float window is removed and the OTA package
 * installed. Any other mode drives an AuthPasswordDialog: ticks show the seconds in brackets on
 * its cancel button, and on expiry AuthStateRunnable mode 3 runs on the background executor before
 * the dialog is dismissed.
 */
package app.ota.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.floatwindow2.FloatManager;
import app.kiosk.KioskAppManager;
import app.mdm.verity.AuthPasswordDialog;
import app.mdm.verity.AuthStateRunnable;
import app.storage.OtaPaths;
import util.AppUtils;
import util.BackgroundExecutor;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.FragmentVerityPackageCodeHintBinding;
import com.selrador.mdm.module.ota.view.OtaInstallHintView;

import kotlin.jvm.internal.Intrinsics;

public final class InstallCountdownTimer extends CountDownTimer {
    public final KeyEvent.Callback target;
    public final int mode;

    public InstallCountdownTimer(KeyEvent.Callback target, int mode) {
        // The total is 30000 ms and the tick interval is 1000 ms.
        super(30000L, 1000L);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                // getClass only dereferences the singleton, so a null instance throws before the
                // window is removed.
                KioskAppManager.getInstance().getClass();
                FloatManager.remove("otaControl");
                MdmManager.getInstance().installOtaPackage(OtaPaths.getOtaUpdatePath());
                break;
            default:
                AuthPasswordDialog dialog = (AuthPasswordDialog) target;
                BackgroundExecutor.getExecutor().execute(new AuthStateRunnable(dialog, 3));
                dialog.dismiss();
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        KeyEvent.Callback callback = target;
        switch (mode) {
            case 0:
                // Integer division truncates, so 29500 ms left shows 29, placed directly after the
                // install text with no separator.
                int previous = (int) (millisUntilFinished / 1000L);
                ((OtaInstallHintView)callback).okButton.setText(TextUtils.concat(AppUtils.getText(R.string.install, null), String.valueOf(previous)));
                break;
            default:
                int remainingInSec = (int) (millisUntilFinished / 1000);
                String text = String.valueOf(remainingInSec);
                FragmentVerityPackageCodeHintBinding fragmentVerityPackageCodeHintBinding = ((AuthPasswordDialog)callback).binding;
                if (fragmentVerityPackageCodeHintBinding == null) {
                    // binding is an unset lateinit here, and this call throws, so the following
                    // throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // With 12 seconds left, the button reads the system cancel label followed by
                    // "(12)".
                    fragmentVerityPackageCodeHintBinding.cancelButton.setText(TextUtils.concat(AppUtils.getText(android.R.string.cancel, null), "(", text, ")"));
                }
                break;
        }
    }
}
