package profile;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import role.AppRole;

/**
 * Switches the launcher between the admin and the user role.
 */
public final class ProfileSwitcher {
    public static final ProfileSwitcher instance = new ProfileSwitcher();

    private ProfileSwitcher() {
    }

    public void switchUser(boolean admin) {
        AppRole.INSTANCE.isAdmin = admin;
        // The screen on top (the launcher, whose menu asked for this) builds its menu for the role.
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            top.invalidateOptionsMenu();
        }
    }
}
