/*
 * Creator that rebuilds VpnEntity objects from a Parcel and allocates VpnEntity arrays.
 */
package device.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.net.VpnProfile;
import com.selrador.mdm.core.entity.VpnEntity;

public final class VpnEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the boolean int first and the VpnProfile second, so the writer must use that
        // order. VpnEntity's class loader is passed to readParcelable so it can resolve the
        // profile class.
        return new VpnEntity(parcel.readInt() != 0, (VpnProfile) parcel.readParcelable(VpnEntity.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new VpnEntity[i];
    }
}
