/*
 * Dialog fragment that collects a GPIO number, a high/low state and a type choice, then hands the
 * result to a callback supplied by the caller. onCreateView makes the window background
 * transparent and inflates the layout. onViewCreated wires the cancel and OK buttons to
 * GpioConfirmClickListener and stores the input widgets in public fields, which that listener
 * reads when OK is pressed. Those fields stay null until onViewCreated has run. A non-empty
 * initial number is shown but locked against editing.
 */
package app.gpio;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.selrador.mdm.R;

import kotlin.jvm.functions.Function1;
import task.ViewHost;

public final class AddGpioDialog extends ViewHost {

    /**
     * Public so GpioConfirmClickListener can read the entered number; null before onViewCreated or
     * when the layout has no such view.
     */
    public TextInputEditText gpioNumberInput;

    public RadioGroup stateGroup;

    public RadioGroup typeGroup;

    /**
     * Called once with the GpioInfo built on confirm, before the dialog is dismissed.
     */
    public final Function1 listener;

    /**
     * Preset text for the number field; an empty value leaves the field editable, while a
     * non-empty one disables it.
     */
    public final String initialNumber;

    public AddGpioDialog(Function1 listener, String initialNumber) {
        this.listener = listener;
        this.initialNumber = initialNumber;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the inflated layout's own background is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return inflater.inflate(R.layout.fragment_add_gpio, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        View findViewById = view.findViewById(R.id.cancelButton);
        if (findViewById != null) {
            // Listener index 0 only dismisses; index 1 on the OK button validates the input and
            // submits it.
            findViewById.setOnClickListener(new GpioConfirmClickListener(this, 0));
        }
        View findViewById2 = view.findViewById(R.id.okButton);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new GpioConfirmClickListener(this, 1));
        }
        // A view missing from the layout leaves its field null, and later reads treat null as
        // empty or unselected.
        this.gpioNumberInput = (TextInputEditText) view.findViewById(R.id.gpioNumber);
        this.stateGroup = (RadioGroup) view.findViewById(R.id.radioState);
        this.typeGroup = (RadioGroup) view.findViewById(R.id.radioType);
        TextView textView = this.gpioNumberInput;
        String number = this.initialNumber;
        if (textView != null) {
            textView.setText(number);
        }
        View numberView = this.gpioNumberInput;
        if (numberView != null) {
            // a preset number cannot be edited
            numberView.setEnabled(TextUtils.isEmpty(number));
        }
    }
}
