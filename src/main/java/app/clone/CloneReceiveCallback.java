/*
 * Finishes the CloneReceiveActivity obtained from its presenter when notified of closing. The open
 * notification is deliberately a no-op, and nothing happens if no activity is available.
 */
package app.clone;

import com.selrador.mdm.module.clone.view.CloneReceiveActivity;

import app.config2.ApStateCallback;

public final class CloneReceiveCallback extends ApStateCallback {
    public final CloneReceivePresenter presenter;

    public CloneReceiveCallback(CloneReceivePresenter cloneReceivePresenter) {
        super();
        this.presenter = cloneReceivePresenter;
    }

    @Override
    public final void onClosed() {
        CloneReceiveActivity cloneReceiveActivity = (CloneReceiveActivity) this.presenter.ؠ();
        if (cloneReceiveActivity != null) {
            cloneReceiveActivity.finish();
        }
    }

    @Override
    public final void onOpened() {
    }
}
