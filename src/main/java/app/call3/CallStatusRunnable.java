package app.call3;

import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

/**
 * Main-thread report to the call screen. Kind 0: the call moved to state, which the current page
 * shows. Kind 1: the call ended (state is the reason), so the screen closes.
 */
public final class CallStatusRunnable implements Runnable {
    public final CallSingleActivity activity;
    public final int state;
    public final int kind;

    public CallStatusRunnable(CallSingleActivity activity, int state, int kind) {
        this.activity = activity;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            CallFragment fragment = activity.currentFragment;
            if (fragment != null) {
                fragment.onCallStatusChanged(state);
            }
            return;
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
