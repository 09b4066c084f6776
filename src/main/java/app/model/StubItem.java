package app.model;

import app.tls.cert.BaseFragment;

public final class StubItem extends BaseFragment {
    // No fields or methods
}
