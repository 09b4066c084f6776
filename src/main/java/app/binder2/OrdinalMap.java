/*
 * Static table sized by DeviceProfile.values(8).length, with index 7 set to 1, index 1 set to 2
 * and every other entry left at 0.
 */
package app.binder2;

import profile.DeviceProfile;

public abstract class OrdinalMap {
    public static final int[] switchMap;

    static {
        int[] map = new int[DeviceProfile.values(8).length];
        try {
            map[7] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        switchMap = map;
    }
}
