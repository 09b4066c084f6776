/*
 * Adds a component to the enabled accessibility services of the calling user. It reads the
 * colon-separated enabled_accessibility_services secure setting and parses each entry into a
 * ComponentName set. It then adds the new component and writes the set back as a colon-joined
 * string. The splitter is a shared static object that setString resets on each call.
 */
package app.system;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArraySet;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class AccessibilityHelper {
    public static final TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

    // Adds the component to the current user's enabled accessibility services
    public static void enableAccessibilityService(Context context, ComponentName componentName) {
        // The setting is stored per user, so it is read and written with the calling process's
        // user id.
        int userId = UserHandle.myUserId();
        ContentResolver contentResolver = context.getContentResolver();

        String services = Settings.Secure.getStringForUser(contentResolver, "enabled_accessibility_services", userId);
// The immutable empty set is only used when the setting is missing. It is empty, so the check
// below replaces it before anything is added.
Set set = services == null ? Collections.EMPTY_SET : new HashSet();

        if (services != null) {
TextUtils.SimpleStringSplitter splitter = colonSplitter;
            splitter.setString(services);
            while (splitter.hasNext()) {
                // Entries that don't parse give null and are dropped from the rewritten setting.
                ComponentName componentName2 = ComponentName.unflattenFromString(splitter.next());
                if (componentName2 != null) {
                    set.add(componentName2);
                }
            }
        }

        if (set.isEmpty()) {
            set = new ArraySet(1);
        }
        
Set uniqueServices = set;
        // Because this is a set, a component that is already enabled is not added twice. A HashSet
        // may write the entries in a different order from the one it read.
        uniqueServices.add(componentName);

        StringBuilder stringBuilder = new StringBuilder();

        Set componentNames = uniqueServices;
        for (Object obj : componentNames) {
            ComponentName componentName3 = (ComponentName) obj;
            stringBuilder.append(componentName3.flattenToString());
            stringBuilder.append(':');
        }

        // This drops the trailing colon. For example, "a/.A:b/.B:" becomes "a/.A:b/.B".
        int length = stringBuilder.length();
        if (length > 0) {
            stringBuilder.deleteCharAt(length - 1);
        }

ContentResolver resolver = context.getContentResolver();
        String combinedServices = stringBuilder.toString();
        Settings.Secure.putStringForUser(resolver, "enabled_accessibility_services", combinedServices, userId);
    }
}
