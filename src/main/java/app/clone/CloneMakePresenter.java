/*
 * Presenter for the clone make screen. It forwards its constructor arguments to u78d and builds a
 * new StubItem in Ԯ().
 */
package app.clone;

import androidx.recyclerview.widget.u78d;

import app.model.StubItem;
import app.tls.cert.BaseFragment;

public final class CloneMakePresenter extends u78d {
    @Override
    public final BaseFragment Ԯ() {
        return new StubItem();
    }

    public CloneMakePresenter(int i, boolean z) {
        super(i, z);
    }
}
