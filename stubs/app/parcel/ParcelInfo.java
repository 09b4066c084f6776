// Stand-in for Fetch2's Extras (com.tonyodev.fetch2, not served; the callers name it app.parcel.ParcelInfo):
// the string pairs a download carries along, parcelable so it travels with the download.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParcelInfo implements Parcelable {
    public final Map<String, String> data;

    public ParcelInfo(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(new HashMap<>(data));
    }

    public static final Creator<ParcelInfo> CREATOR = new Creator<ParcelInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public ParcelInfo createFromParcel(Parcel source) {
            Map<String, String> map = (Map<String, String>) source.readSerializable();
            return new ParcelInfo(map != null ? map : new HashMap<>());
        }

        @Override
        public ParcelInfo[] newArray(int size) {
            return new ParcelInfo[size];
        }
    };
}
