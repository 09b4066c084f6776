/*
 * Holds two fixed content URIs, one for the telephony carriers table and one for its preferred-APN
 * entry.
 */
package app.storage;

import android.net.Uri;

public abstract class ApnUris {
    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    public static final Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");
}
