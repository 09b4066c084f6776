// Stand-in for Fetch2's Request (com.tonyodev.fetch2, not served; R8 named it ue88.u781_2, setExtras ԩ).
package ue88;

import app.parcel.ParcelInfo;
import download.WorkSpecBuilder;

public class u781_2 extends WorkSpecBuilder {
    public u781_2(String url, String filePath) {
        super(url, filePath);
    }

    public void ԩ(ParcelInfo extras) {
        this.extras = extras;
    }
}
