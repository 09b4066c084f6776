package com.selrador.mdm.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.apksig.ApkVerifier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import app.storage2.MdmUtils;

@RunWith(RobolectricTestRunner.class)
public class ApkSignTest {
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    /** Re-sign: an unsigned APK signed with the platform keystore verifies, under the platform certificate. */
    @Test
    public void signedApkVerifies() throws Exception {
        File platform = new File(dir.getRoot(), "platform");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", platform.getPath(), "-storetype", "JKS", "-storepass", "android",
                "-keypass", "android", "-alias", "platform", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=platform", "-validity", "1").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        // the build's resources APK: a real manifest, no signature
        File apk = new File(dir.getRoot(), "in.apk");
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
        File signed = new File(dir.getRoot(), "signed.apk");

        assertTrue(MdmUtils.signApk(apk, signed, platform));

        ApkVerifier.Result result = new ApkVerifier.Builder(signed).build().verify();
        assertTrue(result.getErrors().toString(), result.isVerified());
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(new FileInputStream(platform), "android".toCharArray());
        assertEquals(ks.getCertificate("platform"), result.getSignerCertificates().get(0));
    }
}
