/*
 * Robolectric tests that drive the install-password screen through its view binding. Each click is
 * checked through the latest toast, the state label and the stored preferences "policyAppAuth" and
 * "policyAppAuthEnable". The first test runs the full order: store a new password with the sure
 * button, then tap the state icon with a wrong password, then with the right one. The second test
 * checks the two ways a new password is refused.
 */
package com.selrador.mdm.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityPackageChangeVerifyBinding;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.apk.PackageVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage2.MdmUtils;

@RunWith(RobolectricTestRunner.class)
public class PackageVerifyTest {

    /**
     * With no install password the screen takes a new one (typed twice), then the switch turns
     * install verification on only for that password, and hides the password fields.
     */
    @Test
    public void setsThePasswordThenTurnsVerificationOnWithIt() throws Exception {
        PackageVerifyActivity screen = (PackageVerifyActivity) Device.start("activity", PackageVerifyActivity.class.getName());
        ActivityPackageChangeVerifyBinding ui = screen.getBinding();
        // A fresh screen reports no stored password, which is why the sure click below sets a new
        // one instead of checking an old one.
        assertEquals(screen.getString(R.string.apk_auth_state_null), ui.state.getText().toString());

        ui.etPwd.setText("s3cret-pw");
        ui.etPwdRepeat.setText("s3cret-pw");
        ui.sure.performClick();
        assertEquals(screen.getString(R.string.modify_auth_success), ShadowToast.getTextOfLatestToast());
        assertEquals("s3cret-pw", MdmUtils.getPreference("policyAppAuth", ""));
        assertEquals(screen.getString(R.string.apk_auth_state_content), ui.state.getText().toString());
        // The field is cleared after saving, so each later step types its password afresh.
        assertEquals("", ui.etPwd.getText().toString());

        ui.etPwd.setText("wrong-pw");
        ui.iconState.performClick();
        assertEquals(screen.getString(R.string.verify_failed), ShadowToast.getTextOfLatestToast());
        // The wrong password leaves the flag at its FALSE default, meaning it was never written as
        // true.
        assertFalse((Boolean) MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE));

        ui.etPwd.setText("s3cret-pw");
        ui.iconState.performClick();
        assertTrue((Boolean) MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE));
        // Once verification is on, the password controls are hidden.
        assertEquals(View.GONE, ui.llControl.getVisibility());
    }

    /** A new password needs eight characters and the same text twice; nothing is stored otherwise. */
    @Test
    public void aShortOrMistypedNewPasswordIsRefused() throws Exception {
        PackageVerifyActivity screen = (PackageVerifyActivity) Device.start("activity", PackageVerifyActivity.class.getName());
        ActivityPackageChangeVerifyBinding ui = screen.getBinding();

        ui.etPwd.setText("short");
        ui.etPwdRepeat.setText("short");
        ui.sure.performClick();
        // "short" has five characters, under the eight a new password needs.
        assertEquals(screen.getString(R.string.auth_length_more_zhan_8), ShadowToast.getTextOfLatestToast());

        ui.etPwd.setText("s3cret-pw");
        // The two entries differ only in their last character.
        ui.etPwdRepeat.setText("s3cret-px");
        ui.sure.performClick();
        assertEquals(screen.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
        // Both refusals leave the preference at its "" default, so nothing was stored.
        assertEquals("", MdmUtils.getPreference("policyAppAuth", ""));
    }
}
