package com.google.android.gms.internal.measurement;

import com.android.apksig.ApkSigner;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import common.DispatchRunnable;
import signing.SignerConfig;

/**
 * The APK signer MdmUtils.signApk runs, handed on to apksig's ApkSigner: it signs inputApk with
 * each signer's key into outputApk (v2 and on, v1 only when asked).
 */
public final class u107c_2 {
    public final List<SignerConfig> signerConfigs;
    public final boolean v1SigningEnabled;
    public final File inputApk;
    public final File outputApk;

    public u107c_2(List<SignerConfig> signerConfigs, boolean v1SigningEnabled, File inputApk, File outputApk) {
        this.signerConfigs = signerConfigs;
        this.v1SigningEnabled = v1SigningEnabled;
        this.inputApk = inputApk;
        this.outputApk = outputApk;
    }

    /** Writes the signed copy of inputApk to outputApk. */
    public void ׯ() throws IOException, GeneralSecurityException {
        List<ApkSigner.SignerConfig> configs = new ArrayList<>();
        for (SignerConfig config : this.signerConfigs) {
            DispatchRunnable keyAndCertificates = config.keyAndCertificates;
            // The name only names v1's signature files.
            configs.add(new ApkSigner.SignerConfig.Builder("CERT", keyAndCertificates.key.key, keyAndCertificates.certificates).build());
        }
        try {
            new ApkSigner.Builder(configs)
                    .setInputApk(this.inputApk)
                    .setOutputApk(this.outputApk)
                    .setV1SigningEnabled(this.v1SigningEnabled)
                    .build()
                    .sign();
        } catch (com.android.apksig.apk.ApkFormatException e) {
            throw new IOException(e);
        }
    }
}
