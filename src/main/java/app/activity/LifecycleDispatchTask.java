package app.activity;

import androidx.lifecycle.u79c_2;

/**
 * Hands a value to its owner on the thread that runs it; kind 14 is a successful fetch result
 * (FloatWindowHelper.deliverResult).
 */
public final class LifecycleDispatchTask implements Runnable {
    public final u79c_2 owner;
    public final int kind;
    public final Object value;

    public LifecycleDispatchTask(u79c_2 owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                owner.ކ = value;
                return;
            default:
                throw new IllegalStateException("no dispatch of kind " + kind);
        }
    }
}
