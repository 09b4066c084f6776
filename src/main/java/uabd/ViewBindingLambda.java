/*
 * Maps an integer to one view binding factory and applies it to the Activity or Fragment given to
 * invoke, returning the binding as an untyped Object. Activity branches find the root view through
 * u588.ކ, most Fragment branches bind requireView() directly, and case 8 goes through u588.Ԯ.
 * Callers keep the result and cast it to the binding class of their branch.
 */
package uabd;

import android.app.Activity;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityConfigBinding;
import com.selrador.mdm.databinding.ActivityCustomModelBinding;
import com.selrador.mdm.databinding.ActivityMdmFunctionBinding;
import com.selrador.mdm.databinding.ActivitySerialPortBinding;
import com.selrador.mdm.databinding.ActivityTaskBinding;
import com.selrador.mdm.databinding.ActivityUninstallBinding;
import com.selrador.mdm.databinding.FragmentAppBinding;
import com.selrador.mdm.databinding.FragmentFileExplorerLayoutBinding;
import com.selrador.mdm.databinding.FragmentSerialAutoTestBinding;
import com.selrador.mdm.databinding.FragmentSerialParamsBinding;
import com.selrador.mdm.databinding.FragmentSingleRvDialogBinding;
import com.selrador.mdm.databinding.FragmentVerityOtaCodeHintBinding;

import kotlin.jvm.functions.Function1;
import u27c.u588;
import task.u786_2;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class holds many binding factories, and which picks the layout. The argument must match its
 * branch, an Activity or a Fragment, or the cast throws ClassCastException.
 */
public final class ViewBindingLambda implements Function1 {

    /**
     * Values 0 to 11 each select one branch; any other value, including negatives, falls to the
     * ActivityMdmFunctionBinding branch, so the argument must then be an Activity.
     */
    public final int which;

    /**
     * Only which is stored and no host is held, so one instance can serve any host of the matching
     * type.
     */
    public ViewBindingLambda(int i) {
        this.which = i;
    }

    // Binds the view binding chosen by which to the given activity or fragment
    @Override
    public final Object invoke(Object obj) {
        // Activity branches bind the view found by R.id.view_root. Fragment branches pass the
        // result of requireView(), except case 8, which goes through u588.Ԯ with R.id.view_root.
        switch (this.which) {
            case 0:
                Activity activity = (Activity) obj;
                // Casting null succeeds, so a null argument reaches this check, which then throws.
                Intrinsics.checkNotNullParameter(activity, "activity");
                // The root is looked up again on every call; nothing is cached here.
                return ActivityTaskBinding.bind(u588.ކ(activity, R.id.view_root));
            case 1:
                Fragment appFragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment, "fragment");
                // requireView throws IllegalStateException while the fragment has no view, so this
                // must run only once onCreateView has returned one.
                return FragmentAppBinding.bind(appFragment.requireView());
            case 2:
                Fragment appFragment2 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment2, "fragment");
                return FragmentSerialAutoTestBinding.bind(appFragment2.requireView());
            case 3:
                Activity activity2 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                return ActivityConfigBinding.bind(u588.ކ(activity2, R.id.view_root));
            case 4:
                Activity activity3 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity3, "activity");
                return ActivityCustomModelBinding.bind(u588.ކ(activity3, R.id.view_root));
            case 5:
                Activity activity4 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity4, "activity");
                return ActivityUninstallBinding.bind(u588.ކ(activity4, R.id.view_root));
            case 6:
                Fragment appFragment3 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment3, "fragment");
                // Cases 6 and 7 both produce a FragmentSingleRvDialogBinding from the fragment's
                // view.
                return FragmentSingleRvDialogBinding.bind(appFragment3.requireView());
            case 7:
                Fragment appFragment4 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment4, "fragment");
                return FragmentSingleRvDialogBinding.bind(appFragment4.requireView());
            case 8:
                Fragment appFragment5 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment5, "fragment");
                // This branch needs a u786_2, and a Fragment that is not one fails the cast.
                return FragmentSerialParamsBinding.bind(u588.Ԯ((u786_2) appFragment5, R.id.view_root));
            case 9:
                Activity activity5 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity5, "activity");
                return ActivitySerialPortBinding.bind(u588.ކ(activity5, R.id.view_root));
            case 10:
                Fragment appFragment6 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment6, "fragment");
                return FragmentFileExplorerLayoutBinding.bind(appFragment6.requireView());
            case 11:
                Activity activity6 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity6, "activity");
                // Takes an Activity, not a Fragment, and binds the view found under
                // R.id.view_root.
                return FragmentVerityOtaCodeHintBinding.bind(u588.ކ(activity6, R.id.view_root));
            default:
                Activity activity7 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity7, "activity");
                return ActivityMdmFunctionBinding.bind(u588.ކ(activity7, R.id.view_root));
        }
    }
}
