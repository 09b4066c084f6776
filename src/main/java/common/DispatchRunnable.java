package common;

import java.security.cert.X509Certificate;
import java.util.List;

import crypto.ConscryptNPO;

/** A signer's key with its certificate chain, the signer's own certificate first. */
public final class DispatchRunnable {
    public final ConscryptNPO key;
    public final List<X509Certificate> certificates;

    public DispatchRunnable(ConscryptNPO key, List<X509Certificate> certificates) {
        this.key = key;
        this.certificates = certificates;
    }
}
