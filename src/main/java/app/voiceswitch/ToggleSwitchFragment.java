package app.voiceswitch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentToggleSwitchBinding;

import functions.SuspendFunction2;

import task.ViewHost;

import runtime.NullChecks;
import runtime.DownloadStatus;
import runtime.LogPart;

import app.binding.ViewBindingFactory;
import app.callback.BaseListener;
import fragment.FragmentBinding;

/**
 * Two-option dialog. The mode goes unchanged to the callback as its first argument, and the
 * checked option goes as the second.
 */
public final class ToggleSwitchFragment extends ViewHost {
    /**
     * Property descriptor for the binding delegate. getBinding always looks up entry 0.
     */
    public static final BaseListener[] delegatedProperties;
    public final SuspendFunction2 callback;
    /**
     * Holds the view binding; read it only through getBinding.
     */
    public final FragmentBinding bindingDelegate = new FragmentBinding(new ViewBindingFactory(15));
    public final int mode;

    static {
        DownloadStatus downloadStatus = new DownloadStatus(ToggleSwitchFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentToggleSwitchBinding;");
        LogPart.factory.getClass();
        delegatedProperties = new BaseListener[]{downloadStatus};
    }

    public ToggleSwitchFragment(int i, SuspendFunction2 suspendFunction2) {
        this.mode = i;
        this.callback = suspendFunction2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkNotNullParameter("inflater", layoutInflater);
        // attachToRoot is false, so the container attaches the view itself.
        return layoutInflater.inflate(R.layout.fragment_toggle_switch, viewGroup, false);
    }

    public final FragmentToggleSwitchBinding getBinding() {
        BaseListener baseListener = delegatedProperties[0];
        return (FragmentToggleSwitchBinding) this.bindingDelegate.getValue(this, baseListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter("view", view);
        // OK runs the callback, while cancel only dismisses the dialog.
        getBinding().okButton.setOnClickListener(new RadioClickListener(this, 0));
        getBinding().cancelButton.setOnClickListener(new RadioClickListener(this, 1));
    }
}
