package com.google.android.material.datepicker;

import androidx.lifecycle.u79c_2;

/**
 * Runnables merged by kind. Kind 1 hands a failed fetch's result code to its owner in place of a
 * value (FloatWindowHelper.deliverResult).
 */
public final class u588 implements Runnable {
    public final int code;
    public final int kind;
    public final Object target;

    public u588(int code, int kind, Object target) {
        this.code = code;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((u79c_2) target).ކ = code;
                return;
            default:
                throw new IllegalStateException("no task of kind " + kind);
        }
    }
}
