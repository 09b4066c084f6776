package app.call3;

import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

/**
 * Main-thread hand-off to the call screen's current page. Kind 1: the local side of a video call
 * has joined. Other kinds are ignored.
 */
public final class CallFragmentRunnable implements Runnable {
    public final CallSingleActivity activity;
    public final int kind;

    public CallFragmentRunnable(CallSingleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CallFragment fragment = activity.currentFragment;
        if (kind == 1 && fragment != null) {
            fragment.onLocalMediaReady();
        }
    }
}
