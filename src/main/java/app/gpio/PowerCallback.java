/*
 * Reports the outcome of a power request to the user. Both callbacks close the progress indicator
 * on the top activity when it is a BaseToolbarActivity, then show a toast.
 */
package app.gpio;

import com.selrador.mdm.R;

import java.util.List;

import app.base.BaseToolbarActivity;
import device.power.PowerListener;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import toast.ToastUtil;
import util.AppUtils;
public final class PowerCallback implements PowerListener {
    @Override
    public final void onError(int i) {
        FragmentActivity topFragment = AppUtils.getTopFragment();
        BaseToolbarActivity baseToolbarActivity = topFragment instanceof BaseToolbarActivity ? (BaseToolbarActivity) topFragment : null;
        if (baseToolbarActivity != null) {
            baseToolbarActivity.dismissProgress();
        }
        // The error code is appended after a colon; for example, code 3 gives the failed text
        // followed by ":3".
        ToastUtil.showToast(AppUtils.getString(R.string.mdm_result_failed, null) + ":" + i);
    }

    @Override
    public final void onSuccess(List list) {
        // The list is only checked for null; its contents do not change the success toast.
        Intrinsics.checkNotNullParameter(list, "powerList");
        FragmentActivity topFragment = AppUtils.getTopFragment();
        BaseToolbarActivity baseToolbarActivity = topFragment instanceof BaseToolbarActivity ? (BaseToolbarActivity) topFragment : null;
        if (baseToolbarActivity != null) {
            baseToolbarActivity.dismissProgress();
        }
        ToastUtil.showToast(R.string.mdm_result_successful);
    }
}
