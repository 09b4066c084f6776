// Stand-in for Fetch2's DefaultStorageResolver (com.tonyodev.fetch2core, not served; R8 named it u8c2.u620_2).
package u8c2;

import android.content.Context;

import holder.FloatHolder;

public class u620_2 extends FloatHolder {
    public u620_2(Context context, String tempDir) {
        super(context, tempDir);
    }
}
