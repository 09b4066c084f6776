/*
 * A confirmation dialog showing a title with OK and Cancel buttons. OK runs the Function0 callback
 * and then dismisses, while Cancel only dismisses. onCreateView inflates fragment_ok_cancel, and
 * onViewCreated then reads the binding through the FragmentBinding delegate to set the title and
 * attach an OkCancelClickListener to each button. The title and callback live only in fields set
 * by the constructor and are not put into fragment arguments.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentOkCancelBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import kotlin.jvm.functions.Function0;
import fragment.FragmentBinding;
import task.ViewHost;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class OkCancelDialog extends ViewHost {
    public final Function0 callback;

    public final FragmentBinding viewBinding;

    public final String title;

    // Kotlin callers reach the dialog through its companion; it holds nothing, the constructor
    // builds the dialog.
    public static final Object Companion = new Object();

    /**
     * Property metadata passed to the delegate's getValue on every binding read.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(OkCancelDialog.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/FragmentOkCancelBinding;", 0))
    };

    /**
     * A null callback is accepted here but throws only when OK is pressed.
     */
    public OkCancelDialog(String title, Function0 callback) {
        this.title = title;
        this.callback = callback;
        this.viewBinding = new FragmentBinding(new BindingFactory(16));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ok_cancel, container, false);
    }

    /**
     * Runs after onCreateView has inflated the layout, so the delegate can bind to it; the
     * listener gets action 0 for OK and 1 for Cancel.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((FragmentOkCancelBinding) this.viewBinding.getValue(this, delegatedProperties[0])).hintTitle.setText(this.title);
        ((FragmentOkCancelBinding) this.viewBinding.getValue(this, delegatedProperties[0])).okButton.setOnClickListener(new OkCancelClickListener(this, 0));
        ((FragmentOkCancelBinding) this.viewBinding.getValue(this, delegatedProperties[0])).cancelButton.setOnClickListener(new OkCancelClickListener(this, 1));
    }
}
