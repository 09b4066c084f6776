package signing;

import common.DispatchRunnable;

/** One signer of an APK, as the APK signer (u107c_2) takes it: its key and certificates. */
public final class SignerConfig {
    public final DispatchRunnable keyAndCertificates;

    public SignerConfig(DispatchRunnable keyAndCertificates) {
        this.keyAndCertificates = keyAndCertificates;
    }
}
