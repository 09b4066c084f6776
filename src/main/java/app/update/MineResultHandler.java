/*
 * Groups one-argument callbacks used by several screens, picking the behaviour by type and casting
 * the argument to the class that branch expects, so an argument of the wrong class fails with
 * ClassCastException. Most branches show a toast, log, enqueue work or apply configuration, and
 * then return the unit value. Type 3 instead returns an image built from the loading drawable, and
 * type 6 returns its string argument unchanged. Type 0 serves as the update check's onCollection
 * callback, and type 1 handles errors from the task that the update dialog launches.
 */
package app.update;

import android.graphics.drawable.Drawable;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppStoreEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.store.view.SearchAppActivity;

import java.util.List;

import app.banner.AppListFragment;
import app.log.MdmDataUtils;
import app.storage2.MdmUtils;
import app.util.functional.UnitValue;
import kotlin.jvm.functions.Function1;
import imageload.ImageParams;
import imagewrap.ImageWrapper;
import manager.AppInstallManager;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import toast.ToastUtil;
import util.MainHandler;
import utils.ToastRequest;
import win.regin.base.exception.AppException;

public final class MineResultHandler implements Function1 {

    public final int type;

    public MineResultHandler(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                AppException it = (AppException) obj;
                KProperty[] kProperties = MineFragment.properties;
                // Any exception from the update check is reported as no new version rather than
                // with its message.
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtil.showRes(R.string.no_new_version);
                break;
            }
            case 1: {
                Object[] logArgs = new Object[1];
                MdmException it = (MdmException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The exception message is prefixed with a fixed string before it is logged.
                logArgs[0] = StringUtils.plus("\u5e94\u7b54\u5931\u8d25", it.getMessage());
                MdmDataUtils.logError(logArgs);
                break;
            }
            case 2: {
                AppException it = (AppException) obj;
                KProperty[] kProperties = SearchAppActivity.properties;
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtil.showText(it.errorMessage);
                break;
            }
            case 3: {
                // Type 3 yields a placeholder image from the loading drawable and throws
                // IllegalStateException when the resource cannot be loaded, instead of returning
                // null.
                Drawable drawable = MdmUtils.getDrawable(((ImageParams) obj).context, R.drawable.ic_loading);
                if (drawable != null) {
                    return ImageWrapper.fromDrawable(drawable);
                }
                throw new IllegalStateException("Invalid resource ID: 2131230958".toString());
            }
            case 4: {
                AppStoreEntity it = (AppStoreEntity) obj;
                KProperty[] kProperties = AppListFragment.properties;
                Intrinsics.checkNotNullParameter(it, "it");
                // Type 4 hands the app entity to the install manager's task queue.
                AppInstallManager.getInstance().taskQueue.enqueue(it);
                break;
            }
            case 5: {
                AppException it = (AppException) obj;
                KProperty[] kProperties = AppListFragment.properties;
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtil.showText(it.errorMessage);
                break;
            }
            case 6: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "name");
                // Type 6 returns its argument as is and only rejects null.
                return it;
            }
            case 7: {
                final List list = (List) obj;
                // Type 7 posts a fixed task to the main handler's executor.
                MainHandler.getExecutor().execute(new org.eclipse.paho.android.service.u37f_2(27));
                break;
            }
            case 8: {
                CloneEntity it = (CloneEntity) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Type 8 applies a clone configuration through the MDM manager.
                MdmManager.getInstance().configFactory(it);
                break;
            }
            case 9: {
                // Type 9, types 11 to 13 and the default branch only null-check the exception and
                // do nothing more.
                MdmException it = (MdmException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                break;
            }
            case 10: {
                AppException it = (AppException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Type 10 shows a generic failure toast rather than the exception's message.
                ToastRequest.show(R.string.mdm_result_failed);
                break;
            }
            case 11: {
                MdmException it = (MdmException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return UnitValue.VALUE;
            }
            case 12: {
                MdmException it = (MdmException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return UnitValue.VALUE;
            }
            case 13: {
                MdmException it = (MdmException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return UnitValue.VALUE;
            }
            default: {
                MdmException it = (MdmException) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return UnitValue.VALUE;
            }
        }
        return UnitValue.VALUE;
    }
}
