/*
 * Shows a dialog where the user types a new key code, and reports it through the callback passed
 * in. The layout's view binding is obtained lazily through a FragmentBinding delegate, keyed by
 * the static viewBinding property reference. The cancel and OK buttons each get a
 * KeycodeButtonListener, with variant 0 for cancel and 1 for OK.
 */
package app.keyshortcut;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.databinding.FragmentInputKeycodeLayoutBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.gpio.ActionHandler;
import kotlin.reflect.KProperty;
import fragment.FragmentBinding;
import app.task.HeadedActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.ResultKt;

/**
 * 输入按键键码的对话框。
 *
 * @property keyMapEntity 按键映射实体。
 * @property callback 键码输入回调。
 */
public final class KeycodeInputDialog extends HeadedActivity {
    public final KeyMapEntity keyMapEntity;
    public final Function1 callback;
    /**
     * Filled in the static block; element 0 is the viewBinding property, which the delegate needs
     * as its key.
     */
    public static final KProperty[] properties;
    public final FragmentBinding viewBindingDelegate;
    private boolean restored;

    public KeycodeInputDialog(KeyMapEntity entity, Function1 callback) {
        super();
        this.keyMapEntity = entity;
        this.callback = callback;
        // BindingFactory variant 8 produces the binding that onViewCreated casts to
        // FragmentInputKeycodeLayoutBinding.
        this.viewBindingDelegate = new FragmentBinding(new BindingFactory(8));
    }

    public KeycodeInputDialog() {
        // The framework's recreation path uses this constructor, so a blank entity and placeholder
        // handler stand in, and restored is set for onCreate.
        this(new KeyMapEntity(0, null, null, null, null, null, null, null, null, 511, null), new ActionHandler(4));
        restored = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The binding must be fetched through the delegate only after the view exists, which is
        // why the listeners are attached here rather than in onCreate.
        KProperty[] props = KeycodeInputDialog.properties;
        KProperty property = props[0];
        FragmentBinding binding = this.viewBindingDelegate;
        ((FragmentInputKeycodeLayoutBinding) binding.getValue(this, property)).cancelButton
                .setOnClickListener(new KeycodeButtonListener(this, 0));
        ((FragmentInputKeycodeLayoutBinding) binding.getValue(this, props[0])).okButton
                .setOnClickListener(new KeycodeButtonListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is transparent, so the dialog window shows only the layout's own
                // background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return inflater.inflate(R.layout.fragment_input_keycode_layout, container, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (restored) {
            // Without arguments there is nothing to edit, so the host activity is closed
            try {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }
        // Runs whether or not the host activity was finished above.
        this.dismissDialogOnCreate();
    }

    static {
        // Reference to the viewBinding getter, built once per class so every instance shares the
        // same key.
        PropertyReference1Impl property = new PropertyReference1Impl(KeycodeInputDialog.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/FragmentInputKeycodeLayoutBinding;", 0);
        properties = new KProperty[]{property};
    }
}
