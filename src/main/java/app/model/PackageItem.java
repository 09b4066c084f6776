/*
 * A BaseFragment subtype that adds only a mutable label string.
 */
package app.model;

import app.tls.cert.BaseFragment;

public final class PackageItem extends BaseFragment {
    public String label;
}
