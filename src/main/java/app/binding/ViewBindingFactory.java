/*
 * Turns an Activity or Fragment into its generated view binding, with the layout chosen by the
 * variant fixed at construction, so one Function1 class serves many screens. Each branch casts the
 * argument to the type it expects and rejects null through Intrinsics. It then finds the view to
 * bind, through a ToastUtil helper or the fragment's own getView(), and passes it to that layout's
 * static bind. Activity branches use either the content view or a root found by id. Fragment
 * branches either go through the fragment as a ViewHost or work on its view. Nothing is cached, so
 * each call binds again.
 */
package app.binding;

import android.app.Activity;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityAppChangeLogBinding;
import com.selrador.mdm.databinding.ActivityAppDetailBinding;
import com.selrador.mdm.databinding.ActivityAppMainBinding;
import com.selrador.mdm.databinding.ActivityAppNetworkingBinding;
import com.selrador.mdm.databinding.ActivityAppUpdateBinding;
import com.selrador.mdm.databinding.ActivityChatMainBinding;
import com.selrador.mdm.databinding.ActivityDeviceInfoHwBinding;
import com.selrador.mdm.databinding.ActivityExtractApkBinding;
import com.selrador.mdm.databinding.ActivityLauncherBinding;
import com.selrador.mdm.databinding.ActivityLauncherNotificationBinding;
import com.selrador.mdm.databinding.ActivityManagerBinding;
import com.selrador.mdm.databinding.ActivityMdmAboutBinding;
import com.selrador.mdm.databinding.ActivityOptionsBinding;
import com.selrador.mdm.databinding.ActivityPackageChangeVerifyBinding;
import com.selrador.mdm.databinding.ActivitySearchAppBinding;
import com.selrador.mdm.databinding.ActivityShortcutBinding;
import com.selrador.mdm.databinding.ActivitySuggestBinding;
import com.selrador.mdm.databinding.ActivitySuggestDetailBinding;
import com.selrador.mdm.databinding.ActivitySuggestHistoryBinding;
import com.selrador.mdm.databinding.ActivityUsbFuncSettingsBinding;
import com.selrador.mdm.databinding.FragmentAudioBinding;
import com.selrador.mdm.databinding.FragmentMineBinding;
import com.selrador.mdm.databinding.FragmentRvBinding;
import com.selrador.mdm.databinding.FragmentToggleSwitchBinding;
import com.selrador.mdm.databinding.FragmentUpdateHintBinding;
import com.selrador.mdm.databinding.FragmentVideoBinding;

import kotlin.jvm.functions.Function1;

import uiutil.ToastUtil;

import androidx.fragment.app.Fragment;
import task.ViewHost;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingFactory implements Function1
{
    // Selects which layout binding this instance creates.
    public final int variant;

    /**
     * Stores the variant only; no binding work happens until invoke is called.
     */
    public ViewBindingFactory(int n)
    {
        variant = n;
    }

    /**
     * Returns the binding object for the argument. A wrong argument type throws ClassCastException
     * at the cast, while null passes the cast and is rejected by the null check that follows.
     * Exceptions from the ToastUtil lookups or from bind reach the caller unchanged, since nothing
     * here catches them.
     */
    @Override
    public final Object invoke(Object obj)
    {
        switch (variant)
        {
            // Variants 0, 10, 14, 18 and 23 bind the activity's content view from
            // ToastUtil.getContentView instead of looking up a root by id.
            case 0:
                Activity activity = (Activity) obj;
                // The label is the parameter name reported when the argument is null; every branch
                // repeats this check for its own argument.
                Intrinsics.checkNotNullParameter(activity, "activity");
                return ActivityAppMainBinding.bind(ToastUtil.getContentView(activity));
            case 1:
                Activity activity2 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                // Variants 1 to 5, 11, 19, 20, 27, 28 and the default look up R.id.view_root, so
                // the layout they bind is expected to carry that id.
                return ActivityLauncherBinding.bind(ToastUtil.findRootView(activity2, R.id.view_root));
            case 2:
                Activity activity3 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity3, "activity");
                return ActivityLauncherNotificationBinding.bind(ToastUtil.findRootView(activity3, R.id.view_root));
            case 3:
                Activity activity4 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity4, "activity");
                return ActivityManagerBinding.bind(ToastUtil.findRootView(activity4, R.id.view_root));
            case 4:
                Activity activity5 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity5, "activity");
                return ActivityOptionsBinding.bind(ToastUtil.findRootView(activity5, R.id.view_root));
            case 5:
                Activity activity6 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity6, "activity");
                return ActivityShortcutBinding.bind(ToastUtil.findRootView(activity6, R.id.view_root));
            case 6:
                Fragment appFragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment, "fragment");
                // Variants 6, 8, 15, 21 and 26 cast the fragment to ViewHost, so the fragment
                // class must implement ViewHost or the cast throws ClassCastException.
                return FragmentRvBinding.bind(ToastUtil.findHostRootView((ViewHost) appFragment, R.id.view_root));
            case 7:
                Fragment appFragment2 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment2, "fragment");
                // Variants 7, 9 and 22 search the fragment's current view. getView() is null
                // before the view is created and after it is destroyed, so these variants should
                // run only while the view exists.
                return FragmentRvBinding.bind(ToastUtil.findChildView(appFragment2.getView(), R.id.view_root));
            case 8:
                Fragment appFragment3 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment3, "fragment");
                return FragmentRvBinding.bind(ToastUtil.findHostRootView((ViewHost) appFragment3, R.id.view_root));
            case 9:
                Fragment appFragment4 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment4, "fragment");
                return FragmentRvBinding.bind(ToastUtil.findChildView(appFragment4.getView(), R.id.view_root));
            case 10:
                Activity activity7 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity7, "activity");
                return ActivityPackageChangeVerifyBinding.bind(ToastUtil.getContentView(activity7));
            case 11:
                Activity activity8 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity8, "activity");
                return ActivityMdmAboutBinding.bind(ToastUtil.findRootView(activity8, R.id.view_root));
            case 12:
                Activity activity9 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity9, "activity");
                // Variants 12, 13, 21 and 22 use R.id.viewRoot, a different resource id from
                // view_root. Renaming either id in a layout breaks the lookup for the variants
                // that use it.
                return ActivitySuggestBinding.bind(ToastUtil.findRootView(activity9, R.id.viewRoot));
            case 13:
                Activity activity10 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity10, "activity");
                return ActivitySuggestDetailBinding.bind(ToastUtil.findRootView(activity10, R.id.viewRoot));
            case 14:
                Activity activity11 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity11, "activity");
                return ActivitySuggestHistoryBinding.bind(ToastUtil.getContentView(activity11));
            case 15:
                Fragment appFragment5 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment5, "fragment");
                return FragmentToggleSwitchBinding.bind(ToastUtil.findHostRootView((ViewHost) appFragment5, R.id.view_root));
            case 16:
                Fragment appFragment6 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment6, "fragment");
                // Variants 16 and 25 hand getView() straight to bind, so the fragment's whole view
                // is treated as the layout root.
                return FragmentAudioBinding.bind(appFragment6.getView());
            case 17:
                Activity activity12 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity12, "activity");
                // Variant 17 uses R.id.extractApk as its root id.
                return ActivityExtractApkBinding.bind(ToastUtil.findRootView(activity12, R.id.extractApk));
            case 18:
                Activity activity13 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity13, "activity");
                return ActivityUsbFuncSettingsBinding.bind(ToastUtil.getContentView(activity13));
            case 19:
                Activity activity14 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity14, "activity");
                return ActivityAppUpdateBinding.bind(ToastUtil.findRootView(activity14, R.id.view_root));
            case 20:
                Activity activity15 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity15, "activity");
                return ActivityDeviceInfoHwBinding.bind(ToastUtil.findRootView(activity15, R.id.view_root));
            case 21:
                Fragment appFragment7 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment7, "fragment");
                return FragmentVideoBinding.bind(ToastUtil.findHostRootView((ViewHost) appFragment7, R.id.viewRoot));
            case 22:
                Fragment appFragment8 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment8, "fragment");
                return FragmentVideoBinding.bind(ToastUtil.findChildView(appFragment8.getView(), R.id.viewRoot));
            case 23:
                Activity activity16 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity16, "activity");
                return ActivityChatMainBinding.bind(ToastUtil.getContentView(activity16));
            case 24:
                Activity activity17 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity17, "activity");
                // Variant 24 uses R.id.root_view, distinct from both view_root and viewRoot.
                return ActivityAppNetworkingBinding.bind(ToastUtil.findRootView(activity17, R.id.root_view));
            case 25:
                Fragment appFragment9 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment9, "fragment");
                return FragmentMineBinding.bind(appFragment9.getView());
            case 26:
                Fragment appFragment10 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment10, "fragment");
                return FragmentUpdateHintBinding.bind(ToastUtil.findHostRootView((ViewHost) appFragment10, R.id.view_root));
            case 27:
                Activity activity18 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity18, "activity");
                return ActivityAppChangeLogBinding.bind(ToastUtil.findRootView(activity18, R.id.view_root));
            case 28:
                Activity activity19 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity19, "activity");
                return ActivityAppDetailBinding.bind(ToastUtil.findRootView(activity19, R.id.view_root));
            // Catches variant 29 and every value outside 0 to 28.
            default:
                Activity activity20 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity20, "activity");
                return ActivitySearchAppBinding.bind(ToastUtil.findRootView(activity20, R.id.view_root));
        }
    }
}
