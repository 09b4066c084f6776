/*
 * Fills one static lookup table when the class loads, turning each name a policy may carry into
 * the ';'-joined platform permissions to act on. A group name expands to all its members, and a
 * single permission stands for itself. Two entries are then widened so that a permission is always
 * handled together with the one it depends on. Grants and revokes act on the user this process
 * runs as.
 */
package app.permission;

import android.os.Process;
import android.os.UserHandle;

import java.util.HashMap;

/**
 * The permission names a pushed app-permission policy may carry, each mapped to the platform
 * permissions it stands for, ';'-separated. A platform permission maps to itself (with the ones
 * that must change together with it); a permission group name maps to all its members.
 */
public final class Permissions {
    // Grants and revokes act on the user this app runs as.
    public static final UserHandle currentUser = Process.myUserHandle();

    /**
     * Callers split the value on ';'. For example, "android.permission-group.CAMERA" gives
     * "android.permission.CAMERA", and "android.permission.READ_CALENDAR" gives itself. A name not
     * listed here returns null.
     */
    public static final HashMap<String, String> permissionsByName = new HashMap<>();

    /**
     * In each row, element 0 is the group name and the rest are its members. A one-member group
     * such as CAMERA ends up with the same value as its only member.
     */
    private static final String[][] GROUPS = {
            {"android.permission-group.CALENDAR", "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"},
            {"android.permission-group.CAMERA", "android.permission.CAMERA"},
            {"android.permission-group.CONTACTS", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                    "android.permission.GET_ACCOUNTS"},
            {"android.permission-group.LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"},
            {"android.permission-group.MICROPHONE", "android.permission.RECORD_AUDIO"},
            {"android.permission-group.PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS",
                    "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS", "android.permission.ADD_VOICEMAIL",
                    "android.permission.USE_SIP"},
            {"android.permission-group.CALL_LOG", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                    "android.permission.PROCESS_OUTGOING_CALLS"},
            {"android.permission-group.SENSORS", "android.permission.BODY_SENSORS"},
            {"android.permission-group.ACTIVITY_RECOGNITION", "android.permission.ACTIVITY_RECOGNITION"},
            {"android.permission-group.SMS", "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS",
                    "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS"},
            {"android.permission-group.STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"},
            {"android.permission-group.NEARBY_DEVICES", "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.NEARBY_WIFI_DEVICES"},
            {"android.permission-group.NOTIFICATIONS", "android.permission.POST_NOTIFICATIONS"},
            {"android.permission-group.READ_MEDIA_VISUAL", "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"},
            {"android.permission-group.READ_MEDIA_AURAL", "android.permission.READ_MEDIA_AUDIO"},
    };

    static {
        // This loop must run before the two puts below, because it maps every member to itself
        // first. If it ran after them, it would overwrite their widened values.
        for (String[] group : GROUPS) {
            // The copy starts at index 1 so the group name is left out. CALENDAR gives
            // "android.permission.READ_CALENDAR;android.permission.WRITE_CALENDAR".
            permissionsByName.put(group[0], String.join(";", java.util.Arrays.copyOfRange(group, 1, group.length)));
            for (int i = 1; i < group.length; i++) {
                // A member listed in two rows keeps whichever put ran last.
                permissionsByName.put(group[i], group[i]);
            }
        }
        // Fine location is useless without coarse, and writing storage without reading it.
        permissionsByName.put("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION;android.permission.ACCESS_COARSE_LOCATION");
        permissionsByName.put("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE;android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The class holds only static data, so it is never instantiated.
     */
    private Permissions() {
    }
}
