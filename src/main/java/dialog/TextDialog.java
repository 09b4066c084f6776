/*
 * Shows a text value in a dialog with a transparent window and a scrollable text view,
 * pretty-printing it as JSON when that succeeds. The text comes from the constructor or, when
 * arguments exist, from the "keyResult" argument. onViewCreated writes the text back into the
 * arguments, so a recreated dialog's onCreate reads the same value again. The view binding is
 * fetched through the FragmentBinding delegate each time it is needed.
 */
package dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ViewItemSingleTextViewParamsLayoutBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.tls.cert.ViewFinder;
import fragment.FragmentBinding;
import app.util.functional.Failure;
import kotlin.Pair;
import app.ipc.ExceptionLogger;
import app.logging.BaseScreen;
import task.ViewHost;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TextDialog extends ViewHost {
    /**
     * Argument key under which the text is read in onCreate and stored again in onViewCreated.
     */
    public final String resultKey;

    /**
     * Text to display; onCreate replaces a missing argument value with an empty string.
     */
    public String resultData;

    public final FragmentBinding viewBinding$delegate;
    /**
     * Property reference handed to the binding delegate's getValue; index 0 is its only entry.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(TextDialog.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ViewItemSingleTextViewParamsLayoutBinding;", 0))
    };

    public TextDialog(String result) {
        resultData = result;
        resultKey = "keyResult";
        viewBinding$delegate = new FragmentBinding(new BindingFactory(15));
    }

    public TextDialog() {
        // Starts with empty text, which onCreate replaces when the arguments carry the key.
        this("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over the constructor text, so a dialog rebuilt by the
        // framework gets back the value saved in onViewCreated.
        if (getArguments() != null) {
            String string = getArguments().getString(resultKey);
            if (string == null) {
                string = "";
            }
            resultData = string;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The dialog and its window may not exist yet; both null checks skip the background
        // styling in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // transparent background
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // attachToRoot is false because the framework attaches the returned view itself.
        return inflater.inflate(R.layout.view_item_single_text_view_params_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewItemSingleTextViewParamsLayoutBinding viewItemSingleTextViewParamsLayoutBinding = (ViewItemSingleTextViewParamsLayoutBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0]);
        // Scrolling movement lets long content scroll inside the text view.
        viewItemSingleTextViewParamsLayoutBinding.mdmFunctionContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ViewItemSingleTextViewParamsLayoutBinding viewItemSingleTextViewParamsLayoutBinding2  = (ViewItemSingleTextViewParamsLayoutBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0]);
        Object value;
        try {
            // If normalizeJson throws, the Throwable goes to ExceptionLogger.log and its return
            // value takes the place of the formatted text; when that value is a Failure, the check
            // below falls back to the raw text.
            value = BaseScreen.normalizeJson(this.resultData);
        } catch (Throwable th) {
            value = ExceptionLogger.log(th);
        }
        TextView textView = viewItemSingleTextViewParamsLayoutBinding2.mdmFunctionContent;
        String str = this.resultData;
        // fall back to the raw text when it could not be formatted
        if (value instanceof Failure) {
            value = str;
        }
        textView.setText((CharSequence) value);

        // Storing resultData under resultKey keeps it in the arguments bundle, which onCreate
        // reads when the dialog is recreated.
        Pair[] pairArr = {new Pair(this.resultKey, this.resultData)};
        setArguments(ViewFinder.bundleOf(pairArr));
    }
}
