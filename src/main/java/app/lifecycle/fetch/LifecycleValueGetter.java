package app.lifecycle.fetch;

import androidx.lifecycle.u620_2;
import androidx.lifecycle.u8a0_2;

import functions.Thunk;

import viewmodel.EmptyExtras;

import app.util.functional.ValueHolder;
import runtime.FunctionBase;

public final class LifecycleValueGetter extends FunctionBase implements Thunk {
    public final int kind;
    public final Object source;

    public LifecycleValueGetter(ValueHolder valueHolder, int kind) {
        super(0);
        this.kind = kind;
        this.source = valueHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((u8a0_2) ((ValueHolder) source).getValue()).ށ();
            case 1: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) source).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    return dialog.ֈ();
                }
                return EmptyExtras.INSTANCE;
            }
            case 2:
                return ((u8a0_2) ((ValueHolder) source).getValue()).ށ();
            case 3: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) source).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    return dialog.ֈ();
                }
                return EmptyExtras.INSTANCE;
            }
            case 4:
                return ((u8a0_2) ((ValueHolder) source).getValue()).ށ();
            case 5: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) source).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    return dialog.ֈ();
                }
                return EmptyExtras.INSTANCE;
            }
            case 6:
                return ((u8a0_2) ((ValueHolder) source).getValue()).ށ();
            case 7: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) source).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    return dialog.ֈ();
                }
                return EmptyExtras.INSTANCE;
            }
            case 8:
                return ((u8a0_2) ((ValueHolder) source).getValue()).ށ();
            default: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) source).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    return dialog.ֈ();
                }
                return EmptyExtras.INSTANCE;
            }
        }
    }
}
