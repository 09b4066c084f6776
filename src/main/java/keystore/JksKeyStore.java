/*
 * Parses a JKS file into memory once, on load, and serves keys and certificates from that copy;
 * every write throws. engineLoad reads the whole stream, checks the magic number and version,
 * reads each private-key or trusted-certificate entry into an Entry under its lower-cased alias,
 * then compares the trailing 20-byte SHA-1 digest with one computed from the password. Keys stay
 * protected until engineGetKey, which unwraps the DER, removes the key protector with the password
 * and tries RSA, EC and DSA key factories. The Spi's map is the only state, and each load clears
 * it first.
 */
package keystore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A read-only KeyStore of the JDK's JKS format. Android ships no JKS provider, and the platform
 * signing key for MdmUtils.signApk comes as a .jks file.
 */
public final class JksKeyStore extends KeyStore {
    /**
     * The provider argument is null, so no Provider is registered for this store; callers must
     * still call load before reading, because KeyStore refuses any access until it has been
     * loaded.
     */
    public JksKeyStore() {
        super(new Spi(), null, "JKS");
    }

    /**
     * A private-key entry sets protectedKey and chain, a trusted-certificate entry sets
     * certificate, and both set date.
     */
    private static final class Entry {
        Date date;
        // The key as the JKS key protector left it: salt, encrypted key, check digest.
        byte[] protectedKey;
        Certificate[] chain;
        Certificate certificate;
    }

    private static final class Spi extends KeyStoreSpi {
        private static final int MAGIC = 0xFEEDFEED;
        private static final int TAG_PRIVATE_KEY = 1;
        private static final int TAG_TRUSTED_CERT = 2;

        /**
         * LinkedHashMap keeps the file's order, so aliases and engineGetCertificateAlias visit
         * entries in the order they were stored.
         */
        private final Map<String, Entry> entries = new LinkedHashMap<>();

        // JKS aliases are case-insensitive; the JDK stores them lower-cased.
        private static String alias(String alias) {
            // A fixed locale keeps the result independent of the device locale, where rules such
            // as the Turkish dotless i would change the key.
            return alias.toLowerCase(Locale.ENGLISH);
        }

        /**
         * Each char becomes two bytes, high byte first: 'A' (0x0041) gives 0x00, 0x41, and a
         * 4-char password gives 8 bytes.
         */
        private static byte[] passwordBytes(char[] password) {
            byte[] bytes = new byte[password.length * 2];
            for (int i = 0; i < password.length; i++) {
                bytes[i * 2] = (byte) (password[i] >> 8);
                bytes[i * 2 + 1] = (byte) password[i];
            }
            return bytes;
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
            // The map is cleared before the null check, so load(null, ...) leaves an empty store.
            this.entries.clear();
            if (stream == null) {
                return;
            }
            MessageDigest check = MessageDigest.getInstance("SHA-1");
            // With a null password the integrity digest is never computed or compared; entries are
            // still parsed.
            if (password != null) {
                check.update(passwordBytes(password));
                check.update("Mighty Aphrodite".getBytes(StandardCharsets.UTF_8));
            }
            // The whole file is buffered because the digest covers everything except the last 20
            // bytes, so the end must be known before parsing.
            byte[] all = readAll(stream);
            if (all.length < 20) {
                throw new IOException("Keystore too short");
            }
            // The parse stream stops before the trailing digest, so entries that run past the data
            // raise EOFException instead of reading digest bytes.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(all, 0, all.length - 20));
            if (in.readInt() != MAGIC) {
                throw new IOException("Invalid keystore format");
            }
            int version = in.readInt();
            if (version != 1 && version != 2) {
                throw new IOException("Invalid keystore format");
            }
            Map<String, CertificateFactory> factories = new LinkedHashMap<>();
            // A count of zero or below reads no entries.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int tag = in.readInt();
                Entry entry = new Entry();
                String alias = in.readUTF();
                // The stored creation time in milliseconds since the epoch.
                entry.date = new Date(in.readLong());
                if (tag == TAG_PRIVATE_KEY) {
                    entry.protectedKey = new byte[in.readInt()];
                    in.readFully(entry.protectedKey);
                    int chainLength = in.readInt();
                    entry.chain = new Certificate[chainLength];
                    for (int j = 0; j < chainLength; j++) {
                        entry.chain[j] = readCertificate(in, version, factories);
                    }
                } else if (tag == TAG_TRUSTED_CERT) {
                    entry.certificate = readCertificate(in, version, factories);
                } else {
                    throw new IOException("Unrecognized keystore entry: " + tag);
                }
                // If an alias appears twice, the later entry replaces the earlier one.
                this.entries.put(alias(alias), entry);
            }
            // The digest is checked only after every entry has parsed, so a malformed file reports
            // its parse error before a wrong password is noticed.
            if (password != null) {
                check.update(all, 0, all.length - 20);
                byte[] expected = new byte[20];
                System.arraycopy(all, all.length - 20, expected, 0, 20);
                if (!MessageDigest.isEqual(check.digest(), expected)) {
                    throw new IOException("Keystore was tampered with, or password was incorrect");
                }
            }
        }

        private static byte[] readAll(InputStream stream) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        private static Certificate readCertificate(DataInputStream in, int version, Map<String, CertificateFactory> factories)
                throws IOException, CertificateException {
            // Version 1 stores X.509 only; version 2 names the type of each certificate.
            String type = version == 2 ? in.readUTF() : "X.509";
            byte[] encoded = new byte[in.readInt()];
            in.readFully(encoded);
            // Certificate factories are cached per type for the length of one load, so a chain of
            // X.509 certificates creates only one factory.
            CertificateFactory factory = factories.get(type);
            if (factory == null) {
                factory = CertificateFactory.getInstance(type);
                factories.put(type, factory);
            }
            return factory.generateCertificate(new ByteArrayInputStream(encoded));
        }

        @Override
        public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
            // An unknown alias or a trusted-certificate entry gives null rather than an exception.
            Entry entry = this.entries.get(alias(alias));
            if (entry == null || entry.protectedKey == null) {
                return null;
            }
            if (password == null) {
                throw new UnrecoverableKeyException("Password must not be null");
            }
            // The protected key is first cut out of its DER wrapper and then decrypted; both steps
            // throw UnrecoverableKeyException on bad data or a wrong password.
            byte[] plain = unprotect(encryptedData(entry.protectedKey), passwordBytes(password));
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(plain);
            // The PKCS#8 data names its algorithm; trying the usual ones is shorter than parsing it.
            for (String algorithm : new String[]{"RSA", "EC", "DSA"}) {
                try {
                    // generatePrivate throws when the encoded key is not of this algorithm, and
                    // the catch moves on to the next one.
                    return KeyFactory.getInstance(algorithm).generatePrivate(spec);
                } catch (Exception ignored) {
                    // Not this algorithm; try the next.
                }
            }
            throw new UnrecoverableKeyException("Unsupported private key algorithm");
        }

        // The JDK's key protector: a SHA-1 keystream seeded by a salt, then a check digest.
        private static byte[] unprotect(byte[] data, byte[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
            // 40 bytes are the 20-byte salt in front and the 20-byte check digest at the end;
            // anything shorter cannot hold a key.
            if (data.length < 40) {
                throw new UnrecoverableKeyException("Protected key too short");
            }
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            // For example, 1258 bytes of data hold 1218 key bytes, taken in 61 rounds of 20, and
            // the last round fills only 18.
            int keyLength = data.length - 40;
            byte[] plain = new byte[keyLength];
            byte[] digest = new byte[20];
            // The salt seeds the first round.
            System.arraycopy(data, 0, digest, 0, 20);
            for (int offset = 0; offset < keyLength; offset += 20) {
                sha.update(password);
                // Each round's block is SHA-1 of the password followed by the previous block, then
                // XORed over the next 20 encrypted bytes.
                sha.update(digest);
                digest = sha.digest();
                for (int i = 0; i < 20 && offset + i < keyLength; i++) {
                    plain[offset + i] = (byte) (data[20 + offset + i] ^ digest[i]);
                }
            }
            // The check digest is SHA-1 of the password followed by the recovered key; a mismatch
            // means a wrong password or a damaged key.
            sha.update(password);
            sha.update(plain);
            byte[] check = sha.digest();
            for (int i = 0; i < 20; i++) {
                if (check[i] != data[20 + keyLength + i]) {
                    throw new UnrecoverableKeyException("Cannot recover key");
                }
            }
            return plain;
        }

        // EncryptedPrivateKeyInfo ::= SEQUENCE { AlgorithmIdentifier, OCTET STRING }: returns the octets.
        private static byte[] encryptedData(byte[] der) throws UnrecoverableKeyException {
            // A one-element array, so derLength can move the shared read position.
            int[] pos = {0};
            // 0x30 is the DER SEQUENCE tag.
            if (der[pos[0]++] != 0x30) {
                throw new UnrecoverableKeyException("Bad protected key");
            }
            // The outer length is read only to move past it.
            derLength(der, pos);
            if (der[pos[0]++] != 0x30) {
                throw new UnrecoverableKeyException("Bad protected key");
            }
            // Skips the algorithm identifier; read first, as pos moves past the length bytes.
            int algorithmLength = derLength(der, pos);
            pos[0] += algorithmLength;
            // 0x04 is the DER OCTET STRING tag that holds the protected key.
            if (der[pos[0]++] != 0x04) {
                throw new UnrecoverableKeyException("Bad protected key");
            }
            int length = derLength(der, pos);
            byte[] data = new byte[length];
            System.arraycopy(der, pos[0], data, 0, length);
            return data;
        }

        /**
         * Short form: a first byte below 0x80 is the length. Long form: its low 7 bits give the
         * number of big-endian length bytes that follow, so 0x82 0x04 0xEA means 2 bytes and a
         * length of 0x04EA = 1258.
         */
        private static int derLength(byte[] der, int[] pos) {
            int first = der[pos[0]++] & 0xFF;
            if (first < 0x80) {
                return first;
            }
            int length = 0;
            for (int i = 0; i < (first & 0x7F); i++) {
                length = (length << 8) | (der[pos[0]++] & 0xFF);
            }
            return length;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = this.entries.get(alias(alias));
            // A clone, so a caller that changes the returned array does not change the stored
            // chain.
            return entry == null || entry.chain == null ? null : entry.chain.clone();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = this.entries.get(alias(alias));
            if (entry == null) {
                return null;
            }
            // A trusted entry returns its certificate and a key entry the first certificate of its
            // chain; an empty chain gives null.
            if (entry.certificate != null) {
                return entry.certificate;
            }
            return entry.chain != null && entry.chain.length > 0 ? entry.chain[0] : null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = this.entries.get(alias(alias));
            // A copy, since Date is mutable.
            return entry == null ? null : new Date(entry.date.getTime());
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // All four write methods and engineStore throw, so the store can be read but never
            // changed or saved.
            throw new KeyStoreException("JKS store is read-only");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("JKS store is read-only");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("JKS store is read-only");
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            throw new KeyStoreException("JKS store is read-only");
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The keys were lower-cased on load, so aliases come back in lower case, not as
            // written in the file.
            return Collections.enumeration(this.entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return this.entries.containsKey(alias(alias));
        }

        @Override
        public int engineSize() {
            return this.entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            Entry entry = this.entries.get(alias(alias));
            return entry != null && entry.protectedKey != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            Entry entry = this.entries.get(alias(alias));
            return entry != null && entry.certificate != null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            // A linear scan that returns the first alias, in file order, whose trusted certificate
            // or chain head equals cert.
            for (Map.Entry<String, Entry> e : this.entries.entrySet()) {
                if (cert.equals(engineGetCertificate(e.getKey()))) {
                    return e.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) throws IOException {
            throw new IOException("JKS store is read-only");
        }
    }
}
