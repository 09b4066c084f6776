/*
 * Pairs one server app type with the apps listed under it and flattens both into a Parcel.
 * writeToParcel writes the type entity first, then the app count, then each app in list order.
 * Whatever CREATOR reads back must consume exactly that sequence, because a Parcel has no field
 * names.
 */
package device.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.u792_2;

import app.logging.BaseScreen;

import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.ServerAppTypeEntity;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppTypeGroup implements Parcelable {
    /**
     * Hook the platform uses to rebuild instances; its reader has to consume the fields in the
     * order writeToParcel emits them.
     */
    public static final Parcelable.Creator<AppTypeGroup> CREATOR = new u792_2(18);
    public final ServerAppTypeEntity titleInfo;
    public final ArrayList<ServerAppInfo> appList;

    public AppTypeGroup(ServerAppTypeEntity titleInfo, ArrayList appList) {
        this.titleInfo = titleInfo;
        this.appList = appList;
    }

    // The store's tab title is the type's label.
    public final String getName() {
        return this.titleInfo.getLabel();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        this.titleInfo.writeToParcel(parcel, i);
        Iterator it = this.appList.iterator();
        // The count is written ahead of the elements so a reader knows how many ServerAppInfo
        // records follow; an empty list writes just 0.
        parcel.writeInt(this.appList.size());
        while (it.hasNext()) {
            ((ServerAppInfo) it.next()).writeToParcel(parcel, i);
        }
    }
}
