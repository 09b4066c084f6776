package util;

import android.content.Context;

/**
 * Looks up resource ids by name, for annotation values that name a string resource.
 */
public final class MResource {
    private MResource() {
    }

    /**
     * Returns 0 when the app has no string of that name; getString(0) then throws, which callers
     * treat as "use the name itself".
     */
    public static int getStringId(String name) {
        Context context = AppUtils.getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
