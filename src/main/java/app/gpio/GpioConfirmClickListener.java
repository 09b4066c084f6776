/*
 * Button handler for AddGpioDialog: id 0 dismisses, and any other id validates the number field,
 * reads the state and type radio groups, builds a GpioInfo and passes it to the dialog's listener
 * before dismissing. It depends on the widget fields the dialog sets in onViewCreated, and a null
 * widget counts as empty or unselected instead of causing a failure.
 */
package app.gpio;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.selrador.mdm.R;
import com.selrador.power.GpioInfo;

import app.device4.TextViewUtils;
import toast.ToastUtil;
public final class GpioConfirmClickListener implements View.OnClickListener {
    public final int id;
    public final AddGpioDialog dialog;

    public GpioConfirmClickListener(AddGpioDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                dialog.dismiss();
                return;
            default: {
                TextInputEditText textInputEditText = dialog.gpioNumberInput;
                // A missing or empty number shows a prompt toast and keeps the dialog open, so the
                // listener never receives an empty number.
                if (TextUtils.isEmpty(textInputEditText != null ? TextViewUtils.getTextString(textInputEditText) : null)) {
                    ToastUtil.show(R.string.input_gpio);
                    return;
                }
                RadioGroup radioGroup = dialog.stateGroup;
                Integer checkedId = radioGroup != null ? Integer.valueOf(radioGroup.getCheckedRadioButtonId()) : null;
                // 1 = high, 0 = low, -1 = nothing selected
                int state;
                if (checkedId != null && checkedId.intValue() == R.id.buttonH) {
                    state = 1;
                } else if (checkedId != null && checkedId.intValue() == R.id.buttonL) {
                    state = 0;
                } else {
                    state = -1;
                }
                RadioGroup radioGroup2 = dialog.typeGroup;
                // Ext is true only when the ext button is checked; no selection or a missing group
                // counts as not ext.
                boolean isExt = radioGroup2 != null && radioGroup2.getCheckedRadioButtonId() == R.id.buttonExt;
                TextInputEditText numberInput = dialog.gpioNumberInput;
                GpioInfo info = new GpioInfo()
                        .setNumber(numberInput != null ? TextViewUtils.getTextString(numberInput) : null)
                        .setState(state)
                        .setExt(isExt);
                // The listener runs before dismiss, so an exception thrown from it leaves the
                // dialog open.
                dialog.listener.invoke(info);
                dialog.dismiss();
                return;
            }
        }
    }
}
