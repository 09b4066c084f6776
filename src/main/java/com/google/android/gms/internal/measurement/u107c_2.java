package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.zip.ZipException;

import common.DispatchRunnable;
import signing.SignerConfig;

/**
 * The APK signer MdmUtils.signApk runs: APK Signature Scheme v2, which Android checks from API 24.
 * It digests the entries, the central directory and the end record in 1 MiB chunks, signs the
 * digest with each signer's key and puts the signing block in front of the central directory,
 * replacing one the input already has. The entries are copied unchanged, so their alignment stays.
 */
public final class u107c_2 {
    private static final int V2_BLOCK_ID = 0x7109871a;
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int CHUNK_SIZE = 1024 * 1024;

    public final List<SignerConfig> signerConfigs;
    // v1 (JAR) signatures as well; this signer writes v2 only, and the caller asks for no v1.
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
        if (this.v1SigningEnabled) {
            throw new UnsupportedOperationException("v1 signing is not supported");
        }
        try (RandomAccessFile in = new RandomAccessFile(this.inputApk, "r")) {
            long length = in.length();
            byte[] eocd = readEndOfCentralDirectory(in, length);
            long cdOffset = uint32(eocd, 16);
            long cdSize = uint32(eocd, 12);
            if (cdOffset + cdSize != length - eocd.length) {
                throw new ZipException("Central directory is not right before its end record");
            }
            long entriesEnd = entriesEnd(in, cdOffset);

            // The end record is digested as if the central directory started where the signing
            // block will be.
            byte[] digestedEocd = eocd.clone();
            putUint32(digestedEocd, 16, entriesEnd);
            byte[] digest = chunkedSha256(in, entriesEnd, cdOffset, cdSize, digestedEocd);

            byte[] block = signingBlock(digest);
            byte[] outEocd = eocd.clone();
            putUint32(outEocd, 16, entriesEnd + block.length);

            try (OutputStream out = new FileOutputStream(this.outputApk)) {
                copy(in, 0, entriesEnd, out);
                out.write(block);
                copy(in, cdOffset, cdSize, out);
                out.write(outEocd);
            }
        }
    }

    // The end record with its comment, found from the back of the file.
    private static byte[] readEndOfCentralDirectory(RandomAccessFile in, long length) throws IOException {
        int tailLength = (int) Math.min(length, EOCD_SIZE + 0xFFFF);
        byte[] tail = new byte[tailLength];
        in.seek(length - tailLength);
        in.readFully(tail);
        for (int i = tailLength - EOCD_SIZE; i >= 0; i--) {
            if (uint32(tail, i) == (EOCD_SIGNATURE & 0xFFFFFFFFL)) {
                int commentLength = (tail[i + 20] & 0xFF) | ((tail[i + 21] & 0xFF) << 8);
                if (i + EOCD_SIZE + commentLength == tailLength) {
                    byte[] eocd = new byte[tailLength - i];
                    System.arraycopy(tail, i, eocd, 0, eocd.length);
                    return eocd;
                }
            }
        }
        throw new ZipException("Not a ZIP archive: no end of central directory");
    }

    // Where the entries end: before an existing signing block, else at the central directory.
    private static long entriesEnd(RandomAccessFile in, long cdOffset) throws IOException {
        if (cdOffset < 32) {
            return cdOffset;
        }
        byte[] footer = new byte[24];
        in.seek(cdOffset - 24);
        in.readFully(footer);
        for (int i = 0; i < 16; i++) {
            if (footer[8 + i] != BLOCK_MAGIC[i]) {
                return cdOffset;
            }
        }
        long blockSize = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        long blockStart = cdOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0) {
            throw new ZipException("Bad APK signing block size " + blockSize);
        }
        return blockStart;
    }

    private static byte[] chunkedSha256(RandomAccessFile in, long entriesEnd, long cdOffset, long cdSize, byte[] eocd)
            throws IOException, GeneralSecurityException {
        long chunkCount = chunks(entriesEnd) + chunks(cdSize) + chunks(eocd.length);
        ByteArrayOutputStream top = new ByteArrayOutputStream();
        top.write(0x5a);
        top.write(le32(chunkCount));
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] buffer = new byte[CHUNK_SIZE];
        long[][] sections = {{0, entriesEnd}, {cdOffset, cdSize}};
        for (long[] section : sections) {
            for (long done = 0; done < section[1]; ) {
                int n = (int) Math.min(CHUNK_SIZE, section[1] - done);
                in.seek(section[0] + done);
                in.readFully(buffer, 0, n);
                top.write(chunkDigest(sha, buffer, 0, n));
                done += n;
            }
        }
        for (int done = 0; done < eocd.length; ) {
            int n = Math.min(CHUNK_SIZE, eocd.length - done);
            top.write(chunkDigest(sha, eocd, done, n));
            done += n;
        }
        return sha.digest(top.toByteArray());
    }

    private static long chunks(long size) {
        return (size + CHUNK_SIZE - 1) / CHUNK_SIZE;
    }

    private static byte[] chunkDigest(MessageDigest sha, byte[] data, int offset, int length) {
        sha.update((byte) 0xa5);
        sha.update(le32(length));
        sha.update(data, offset, length);
        return sha.digest();
    }

    private byte[] signingBlock(byte[] digest) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream signers = new ByteArrayOutputStream();
        for (SignerConfig config : this.signerConfigs) {
            signers.write(lengthPrefixed(signer(config.keyAndCertificates, digest)));
        }
        byte[] value = lengthPrefixed(signers.toByteArray());

        ByteArrayOutputStream pair = new ByteArrayOutputStream();
        pair.write(le64(4 + value.length));
        pair.write(le32(V2_BLOCK_ID));
        pair.write(value);
        // The size fields count everything after the first one: the pairs, the second size and
        // the magic.
        long blockSize = pair.size() + 8 + 16;
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(le64(blockSize));
        pair.writeTo(block);
        block.write(le64(blockSize));
        block.write(BLOCK_MAGIC);
        return block.toByteArray();
    }

    private static byte[] signer(DispatchRunnable keyAndCertificates, byte[] digest) throws IOException, GeneralSecurityException {
        String keyAlgorithm = keyAndCertificates.key.key.getAlgorithm();
        int algorithmId;
        String jcaAlgorithm;
        // The v2 ids of the SHA-256 based algorithms, whose content digest is the chunked SHA-256.
        if ("RSA".equalsIgnoreCase(keyAlgorithm)) {
            algorithmId = 0x0103;
            jcaAlgorithm = "SHA256withRSA";
        } else if ("EC".equalsIgnoreCase(keyAlgorithm)) {
            algorithmId = 0x0201;
            jcaAlgorithm = "SHA256withECDSA";
        } else if ("DSA".equalsIgnoreCase(keyAlgorithm)) {
            algorithmId = 0x0301;
            jcaAlgorithm = "SHA256withDSA";
        } else {
            throw new GeneralSecurityException("Unsupported key algorithm " + keyAlgorithm);
        }

        ByteArrayOutputStream digestEntry = new ByteArrayOutputStream();
        digestEntry.write(le32(algorithmId));
        digestEntry.write(lengthPrefixed(digest));

        ByteArrayOutputStream certificates = new ByteArrayOutputStream();
        for (X509Certificate certificate : keyAndCertificates.certificates) {
            certificates.write(lengthPrefixed(certificate.getEncoded()));
        }

        ByteArrayOutputStream signedData = new ByteArrayOutputStream();
        signedData.write(lengthPrefixed(lengthPrefixed(digestEntry.toByteArray())));
        signedData.write(lengthPrefixed(certificates.toByteArray()));
        // No additional attributes.
        signedData.write(lengthPrefixed(new byte[0]));
        byte[] signedDataBytes = signedData.toByteArray();

        ByteArrayOutputStream signature = new ByteArrayOutputStream();
        signature.write(le32(algorithmId));
        signature.write(lengthPrefixed(keyAndCertificates.key.sign(jcaAlgorithm, signedDataBytes)));

        byte[] publicKey = keyAndCertificates.certificates.get(0).getPublicKey().getEncoded();

        ByteArrayOutputStream signer = new ByteArrayOutputStream();
        signer.write(lengthPrefixed(signedDataBytes));
        signer.write(lengthPrefixed(lengthPrefixed(signature.toByteArray())));
        signer.write(lengthPrefixed(publicKey));
        return signer.toByteArray();
    }

    private static void copy(RandomAccessFile in, long offset, long length, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        in.seek(offset);
        for (long done = 0; done < length; ) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - done));
            if (n < 0) {
                throw new IOException("Unexpected end of " + length + " bytes at " + offset);
            }
            out.write(buffer, 0, n);
            done += n;
        }
    }

    private static byte[] lengthPrefixed(byte[] data) {
        return ByteBuffer.allocate(4 + data.length).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).put(data).array();
    }

    private static byte[] le32(long value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
    }

    private static byte[] le64(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    private static long uint32(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
    }

    private static void putUint32(byte[] data, int offset, long value) {
        ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value);
    }
}
