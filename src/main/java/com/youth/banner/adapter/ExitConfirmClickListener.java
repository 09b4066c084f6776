package com.youth.banner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.floatwindow2.FloatManager;
import app.kiosk.KioskAppManager;
import app.storage2.MdmUtils;
import toast.ToastUtil;

/**
 * OK of the kiosk exit dialog (kind 1): the typed password must be the admin (launcher) password;
 * then kiosk mode ends and the dialog closes. A wrong password keeps the dialog open.
 */
public final class ExitConfirmClickListener implements View.OnClickListener {
    public final KioskAppManager manager;
    public final int kind;
    public final EditText password;

    public ExitConfirmClickListener(KioskAppManager manager, int kind, EditText password) {
        this.manager = manager;
        this.kind = kind;
        this.password = password;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The password the server set (MdmManager.setLauncherPwd). With none stored nothing
                // matches, so kiosk mode cannot be left from the dialog.
                String stored = (String) MdmUtils.getPreference("launcherPwd", "");
                String typed = password.getText().toString();
                if (TextUtils.isEmpty(stored) || TextUtils.isEmpty(typed) || !TextUtils.equals(stored, typed)) {
                    ToastUtil.showToast(manager.context.getString(R.string.pwd_error));
                    return;
                }
                // With no kiosk app the accessibility hook stops bringing the kiosk float back.
                MdmManager.getInstance().setKioskApp(null);
                FloatManager.remove("kioskAppExit");
                FloatManager.remove("kioskApp");
                return;
            }
            default:
                throw new IllegalStateException("no exit action of kind " + kind);
        }
    }
}
