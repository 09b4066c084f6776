package crypto;

import java.security.PrivateKey;

/**
 * A signing key for the APK signer. The kind says where the key lives; KIND_JCA, the only kind the
 * code makes, is a key held in memory, which apksig signs with.
 */
public final class ConscryptNPO {
    public static final int KIND_JCA = 11;

    public final int kind;
    public final PrivateKey key;

    public ConscryptNPO(int kind, PrivateKey key) {
        this.kind = kind;
        this.key = key;
    }
}
