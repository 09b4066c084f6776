/*
 * Forwards UpdateEngine events to the OTA progress dialog. Status changes go to
 * OtaProgressDialog.updateStatus, and payload completion either reports failure or shows success.
 */
package app.ota;

import android.os.UpdateEngine;
import android.os.UpdateEngineCallback;

import com.selrador.mdm.R;

import toast.ToastUtil;

import util.MainHandler;

import app.log.MdmDataUtils;

import app.tls.cert.ViewFinder;

import text.StringUtils;

public final class OtaEngineCallback extends UpdateEngineCallback {
    public final OtaProgressDialog dialog;
    public OtaEngineCallback(OtaProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public final void onStatusUpdate(int status, float percent) {
        OtaProgressDialog.updateStatus(dialog, status, percent);
    }
    @Override
    public final void onPayloadApplicationComplete(int errorCode) {
        String message;
        // A nonzero code is a failure: it posts a task to the main executor, logs the code, shows
        // it in the localized error toast, reports an exception and dismisses the dialog.
        if (errorCode != 0) {
            MainHandler.getExecutor().execute(new org.eclipse.paho.android.service.u37f_2(23));
            MdmDataUtils.logError("onPayloadApplicationComplete  errorCode is::::" + errorCode);
            message = String.format(dialog.getContext().getString(R.string.ota_error), errorCode);
            ToastUtil.showToast(message);
            ViewFinder.reportError(new RuntimeException(StringUtils.formatErrorCode(errorCode, "OTA升级失败，错误码")));
            dialog.dismiss();
        } else {
            dialog.hintView.setText(R.string.mdm_result_successful);
        }
        // Unbinds on both outcomes; the engine is null on the recovery path, where none is
        // created.
        UpdateEngine engine = dialog.updateEngine;
        if (engine != null) {
            engine.unbind();
        }
    }
}
