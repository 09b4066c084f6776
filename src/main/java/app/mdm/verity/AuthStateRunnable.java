/*
 * Delivers a dialog's outcome to its EventTask: it stores a boolean in the payload, then opens the
 * condition variable so a thread blocked on it wakes and reads the result.
 */
package app.mdm.verity;

import android.os.ConditionVariable;

import java.util.concurrent.atomic.AtomicBoolean;

import eventstore.EventTask;

public final class AuthStateRunnable implements Runnable {
    /**
     * Only 0 means success; 1, 2 and any other value store false.
     */
    public final int mode;
    public final AuthPasswordDialog dialog;

    public AuthStateRunnable(AuthPasswordDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The flag is set before open() so the woken thread sees the final value;
                // reversing the two steps could let it read the old one.
                EventTask state = dialog.state;
                ((AtomicBoolean) state.payload).set(true);
                ((ConditionVariable) state.extra).open();
                break;
            }
            case 1: {
                EventTask state = dialog.state;
                ((AtomicBoolean) state.payload).set(false);
                ((ConditionVariable) state.extra).open();
                break;
            }
            case 2: {
                EventTask state = dialog.state;
                ((AtomicBoolean) state.payload).set(false);
                ((ConditionVariable) state.extra).open();
                break;
            }
            default: {
                EventTask state = dialog.state;
                ((AtomicBoolean) state.payload).set(false);
                ((ConditionVariable) state.extra).open();
                break;
            }
        }
    }
}
