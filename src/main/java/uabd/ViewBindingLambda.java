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

import u1015.u781_2;
import u27c.u588;
import task.u786_2;
import task.u78c_2;
import ueb0.u5ef_2;

/**
 * One class holds many binding factories, and which picks the layout. The argument must match its
 * branch, an Activity or a u78c_2, or the cast throws ClassCastException.
 */
public final class ViewBindingLambda implements u781_2 {

    public final int which;

    public ViewBindingLambda(int i) {
        this.which = i;
    }

    // Binds the view binding chosen by which to the given activity or fragment
    @Override
    public final Object ՠ(Object obj) {
        // Activity branches bind the view found by R.id.view_root. Fragment branches pass the
        // result of ޘ, except case 8, which goes through u588.Ԯ with R.id.view_root.
        switch (this.which) {
            case 0:
                Activity activity = (Activity) obj;
                u5ef_2.ԫ("activity", activity);
                return ActivityTaskBinding.bind(u588.ކ(activity, R.id.view_root));
            case 1:
                u78c_2 appFragment = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment);
                return FragmentAppBinding.bind(appFragment.ޘ());
            case 2:
                u78c_2 appFragment2 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment2);
                return FragmentSerialAutoTestBinding.bind(appFragment2.ޘ());
            case 3:
                Activity activity2 = (Activity) obj;
                u5ef_2.ԫ("activity", activity2);
                return ActivityConfigBinding.bind(u588.ކ(activity2, R.id.view_root));
            case 4:
                Activity activity3 = (Activity) obj;
                u5ef_2.ԫ("activity", activity3);
                return ActivityCustomModelBinding.bind(u588.ކ(activity3, R.id.view_root));
            case 5:
                Activity activity4 = (Activity) obj;
                u5ef_2.ԫ("activity", activity4);
                return ActivityUninstallBinding.bind(u588.ކ(activity4, R.id.view_root));
            case 6:
                u78c_2 appFragment3 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment3);
                return FragmentSingleRvDialogBinding.bind(appFragment3.ޘ());
            // Cases 6 and 7 bind the same layout, so both numbers give identical results.
            case 7:
                u78c_2 appFragment4 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment4);
                return FragmentSingleRvDialogBinding.bind(appFragment4.ޘ());
            case 8:
                u78c_2 appFragment5 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment5);
                // This branch needs a u786_2, and a u78c_2 that is not one fails the cast.
                return FragmentSerialParamsBinding.bind(u588.Ԯ((u786_2) appFragment5, R.id.view_root));
            case 9:
                Activity activity5 = (Activity) obj;
                u5ef_2.ԫ("activity", activity5);
                return ActivitySerialPortBinding.bind(u588.ކ(activity5, R.id.view_root));
            case 10:
                u78c_2 appFragment6 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment6);
                return FragmentFileExplorerLayoutBinding.bind(appFragment6.ޘ());
            case 11:
                Activity activity6 = (Activity) obj;
                u5ef_2.ԫ("activity", activity6);
                // A fragment layout is bound here from an Activity, through the activity path.
                return FragmentVerityOtaCodeHintBinding.bind(u588.ކ(activity6, R.id.view_root));
            // Every value outside 0 to 11 lands here. A wrong which binds this layout instead of
            // failing.
            default:
                Activity activity7 = (Activity) obj;
                u5ef_2.ԫ("activity", activity7);
                return ActivityMdmFunctionBinding.bind(u588.ކ(activity7, R.id.view_root));
        }
    }
}
