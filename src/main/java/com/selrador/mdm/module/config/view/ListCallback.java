package com.selrador.mdm.module.config.view;

import kotlin.jvm.functions.Function1;
import u7de.u780_2;

/**
 * A download-client callback (called on the main thread with the result) that hands the result on
 * to target. Kind 8 is the task screen's: target is the Function1 that takes the download list.
 */
public final class ListCallback implements u780_2 {
    public final int kind;
    public final Object target;

    public ListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void ԭ(Object result) {
        if (kind == 8) {
            ((Function1) target).invoke(result);
            return;
        }
        throw new IllegalStateException("unknown callback kind " + kind);
    }
}
