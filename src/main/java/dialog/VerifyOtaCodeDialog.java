/*
 * A dialog with a title, a text input and OK and Cancel buttons that hands the typed code to a
 * VerifyCallback when OK is pressed. onCreateView inflates fragment_verity_ota_code_hint, and
 * onViewCreated sets the title and attaches a VerifyCodeClickListener to each button, with 0 for
 * OK and 1 for Cancel. getViewBinding9 is the single way to reach the bound views, and the OK
 * listener also uses it to read etInput.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentVerityOtaCodeHintBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import fragment.FragmentBinding;
import task.ViewHost;
import verify.VerifyCallback;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VerifyOtaCodeDialog extends ViewHost {
    public final VerifyCallback callback;
    public final FragmentBinding viewBinding;
    public final String title;

    /**
     * Property metadata passed to the delegate's getValue on every binding read.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(VerifyOtaCodeDialog.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/FragmentVerityOtaCodeHintBinding;", 0))
    };

    public VerifyOtaCodeDialog(String title, VerifyCallback verifyCallback) {
        this.title = title;
        this.callback = verifyCallback;
        // Only the delegate is created here; the binding itself is resolved on the first
        // getViewBinding9 call.
        this.viewBinding = new FragmentBinding(new BindingFactory(17));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_verity_ota_code_hint, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getViewBinding9().hintTitle.setText(this.title);
        getViewBinding9().okButton.setOnClickListener(new VerifyCodeClickListener(this, 0));
        getViewBinding9().cancelButton.setOnClickListener(new VerifyCodeClickListener(this, 1));
    }

    /**
     * Called from onViewCreated and from the OK listener, both after the layout has been inflated.
     */
    public final FragmentVerityOtaCodeHintBinding getViewBinding9() {
        return (FragmentVerityOtaCodeHintBinding) viewBinding.getValue(this, delegatedProperties[0]);
    }
}
