package androidx.datastore.preferences.protobuf;

import android.os.Parcel;

import com.selrador.mdm.core.entity.AvCommandEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;

/**
 * Static helpers that several classes share: string concatenations and the value half of the
 * nullable Boolean and Integer parcel layout. Each caller passes its own literal parts, so the
 * argument order below is the order the parts appear in the result.
 */
public final class u52e_2 {
    private u52e_2() {
    }

    /** The chat signal sent over MQTT: an event name with its call parameters, as JSON. */
    public static String ހ(String eventName, AvParamsEntity data) {
        return new AvCommandEntity(eventName, data).toString();
    }

    /** prefix + value, e.g. "Missing required properties:" followed by the missing names. */
    public static String ށ(String prefix, Object value) {
        return prefix + value;
    }

    /** Appends value and suffix to a builder the caller has already started. */
    public static String ނ(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Writes a present nullable Boolean: the marker the caller gives (1), then the value as an
     * int. A null value is written by the caller as a lone 0.
     */
    public static void ރ(Parcel dest, int marker, Boolean value) {
        dest.writeInt(marker);
        dest.writeInt(value.booleanValue() ? 1 : 0);
    }

    /** Same layout as ރ for a present nullable Integer. */
    public static void ބ(Parcel dest, int marker, Integer value) {
        dest.writeInt(marker);
        dest.writeInt(value.intValue());
    }

    /** prefix + number + suffix, e.g. "ViewType: " + 3 + " found layoutResId...". */
    public static String ׯ(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** prefix + first + middle + second, e.g. "startIndex: " + 5 + " > endIndex: " + 2. */
    public static String ֏(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }
}
