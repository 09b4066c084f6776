// Stand-in for Fetch2's Extras (com.tonyodev.fetch2core, not served; R8 named it u7de.u588): the string pairs a
// request carries, the same as app.parcel.ParcelInfo.
package u7de;

import java.util.Map;

import app.parcel.ParcelInfo;

public class u588 extends ParcelInfo {
    public u588(Map<String, String> data) {
        super(data);
    }
}
