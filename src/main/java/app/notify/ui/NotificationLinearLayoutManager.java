/*
 * Subclass whose overridden method returns a fresh ConfirmDialogs on each call and whose
 * constructor forwards both arguments to its superclass.
 */
package app.notify.ui;

import androidx.recyclerview.widget.u78d;

import app.tls.cert.BaseFragment;

import telephony.ConfirmDialogs;

public final class NotificationLinearLayoutManager extends u78d {

    @Override
    public final BaseFragment Ԯ() {
        return new ConfirmDialogs();
    }

    public NotificationLinearLayoutManager(int mode, boolean flag) {
        super(mode, flag);
    }
}
