package crypto;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * A signing key for the APK signer. The kind says where the key lives; KIND_JCA, the only kind the
 * code makes, is a key held in memory and used through the JCA Signature API.
 */
public final class ConscryptNPO {
    public static final int KIND_JCA = 11;

    public final int kind;
    public final PrivateKey key;

    public ConscryptNPO(int kind, PrivateKey key) {
        this.kind = kind;
        this.key = key;
    }

    /** Signs data with a JCA algorithm name such as SHA256withRSA. */
    public byte[] sign(String algorithm, byte[] data) throws GeneralSecurityException {
        if (this.kind != KIND_JCA) {
            throw new GeneralSecurityException("Unsupported key kind " + this.kind);
        }
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(this.key);
        signature.update(data);
        return signature.sign();
    }
}
