/*
 * Presenter for the receive screen. It calls u78d with 7 and false and creates its
 * CloneReceiveCallback bound to itself during construction.
 */
package app.clone;

import androidx.recyclerview.widget.u78d;

import app.model.PackageItem;
import app.tls.cert.BaseFragment;

public final class CloneReceivePresenter extends u78d {
    public final CloneReceiveCallback callback;

    @Override
    public final BaseFragment Ԯ() {
        return new PackageItem();
    }

    public CloneReceivePresenter() {
        super(7, false);
        this.callback = new CloneReceiveCallback(this);
    }
}
