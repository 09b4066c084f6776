/*
 * Handles the outcome of an OTA update check for the check-update screen, with one class serving
 * as two callbacks chosen by mode. Mode 0 receives an AppException: it puts the error message in
 * the state text, hides the new-version panel and logs the message. Any other mode receives a
 * CheckEntity: it stores the entity on the activity, marks an update as found, then either shows
 * the version panel or opens a code dialog. Both paths return Unit.
 */
package app.ota.ui;

import android.text.TextUtils;
import android.view.View;

import app.log.MdmDataUtils;
import app.ota.verify.VerifyCallback;
import app.storage2.MdmUtils;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;

import dialog.VerifyOtaCodeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import win.regin.base.exception.AppException;

public final class CheckUpdateCallback implements Function1 {
    public final CheckUpdateActivity activity;
    /**
     * Selects the branch in invoke: 0 expects an AppException, any other value expects a
     * CheckEntity, and a mismatched argument fails the cast.
     */
    public final int mode;

    public CheckUpdateCallback(CheckUpdateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        Unit value = Unit.INSTANCE;
        CheckUpdateActivity d = activity;
        switch (mode) {
            case 0:
                Object[] args = new Object[1];
                AppException exception = (AppException) object;
                KProperty[] properties = CheckUpdateActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(exception, "it");
                String message = exception.errorMessage;
                args[0] = message;
                d.getBinding().updateState.setText(message);
                View viewRoot = d.getBinding().newVersionLayout.rootView;
                Intrinsics.checkNotNullExpressionValue(viewRoot, "viewRoot");
                viewRoot.setVisibility(View.GONE);
                MdmDataUtils.logInfo(args);
                break;
            default:
                final CheckEntity entity = (CheckEntity)object;
                KProperty[] entityProperties = CheckUpdateActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(entity, "it");
                Intrinsics.checkNotNullParameter(d, "<this>");
                // The entity is saved on the activity before the branches, so it is set on every
                // path, including the dialog path.
                d.checkEntity = entity;
                d.getBinding().updateState.setText(R.string.find_update);
                // An update with an empty code needs no verification, so the panel is shown
                // straight away.
                if (TextUtils.isEmpty(entity.getCode())) {
                    d.getBinding().newVersionLayout.versionNameN.setText(entity.getVersion());
                    d.getBinding().newVersionLayout.rootView.setVisibility(View.VISIBLE);
                } else {
                    // The saved "otaLastCode" value defaults to "", so a stored code that matches
                    // this update's code also skips the dialog.
                    CharSequence preference = (CharSequence) MdmUtils.getPreference("otaLastCode", "");
                    if (TextUtils.equals(preference, entity.getCode())) {
                        d.getBinding().newVersionLayout.versionNameN.setText(entity.getVersion());
                        d.getBinding().newVersionLayout.rootView.setVisibility(View.VISIBLE);
                    } else {
                        // The update is protected by a code that has not been entered yet
                        final VerifyOtaCodeDialog dialog = new VerifyOtaCodeDialog(entity.getVersion(), new VerifyCallback(entity, 2, d));
                        dialog.show(d.getSupportFragmentManager(), CheckUpdateActivity.class.getName());
                    }
                }
                break;
        }

        return value;
    }
}
