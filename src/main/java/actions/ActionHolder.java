package actions;

import android.util.Log;

import com.selrador.mdm.core.exception.MdmException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.log.MdmDataUtils;
import toast.ToastUtil;
import win.regin.base.exception.AppException;

/**
 * Small request callbacks picked by kind. 10 and 11 end ChargeWorker's upload of the charging
 * records (result, error). 13 and 14 end the base-info upload MdmAppFunction starts (result, error). 21 to 24 are the failure callbacks (onCollection) of the suggestion screens:
 * submit, detail, reply and history; they get the request's AppException and show its message.
 */
public final class ActionHolder implements Function1<Object, Object> {
    public final int kind;

    public ActionHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 10:
                MdmDataUtils.logDebug("charge records uploaded");
                return Unit.INSTANCE;
            case 11:
                MdmDataUtils.logError(Log.getStackTraceString((MdmException) arg));
                return Unit.INSTANCE;
            case 13:
                MdmDataUtils.logDebug("base info uploaded");
                return Unit.INSTANCE;
            case 14:
                MdmDataUtils.logError(Log.getStackTraceString((MdmException) arg));
                return Unit.INSTANCE;
            case 21:
            case 22:
            case 23:
            case 24:
                ToastUtil.showText(((AppException) arg).errorMessage);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}
