package engine;

import com.google.android.gms.internal.measurement.u2c9_2;
import com.google.android.gms.internal.measurement.ud54_2;
import com.google.android.gms.internal.measurement.ud5f_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads event parameters, and turns events into the bytes kept in the main_event_params table and
 * back.
 */
public final class EventUtils {
    // Value tags of a stored parameter.
    private static final int NONE = 0;
    private static final int STRING = 1;
    private static final int LONG = 2;
    private static final int DOUBLE = 3;

    /** The parameter of that name, or null. */
    public static ud5f_2 findParam(ud54_2 event, String name) {
        for (ud5f_2 param : event.ލ()) {
            if (param.ލ().equals(name)) {
                return param;
            }
        }
        return null;
    }

    /** The value of the named parameter: its String, Long or Double, or null when it is absent. */
    public static Object getParamValue(ud54_2 event, String name) {
        ud5f_2 param = findParam(event, name);
        if (param == null) {
            return null;
        }
        if (param.getStringValue() != null) {
            return param.getStringValue();
        }
        if (param.getLongValue() != null) {
            return param.getLongValue();
        }
        return param.getDoubleValue();
    }

    public static byte[] toBytes(ud54_2 event) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(event.ތ());
            out.writeInt(event.ލ().size());
            for (ud5f_2 param : event.ލ()) {
                out.writeUTF(param.ލ());
                if (param.getStringValue() != null) {
                    out.writeByte(STRING);
                    out.writeUTF(param.getStringValue());
                } else if (param.getLongValue() != null) {
                    out.writeByte(LONG);
                    out.writeLong(param.getLongValue());
                } else if (param.getDoubleValue() != null) {
                    out.writeByte(DOUBLE);
                    out.writeDouble(param.getDoubleValue());
                } else {
                    out.writeByte(NONE);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // A byte array stream does not fail.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces the builder's event name and parameters with the ones stored in bytes and returns
     * the builder. Bytes that are not a stored event throw IOException.
     */
    public static u2c9_2 mergeFrom(u2c9_2 builder, byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        String name = in.readUTF();
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Bad parameter count " + count);
        }
        List<ud5f_2> params = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String paramName = in.readUTF();
            int tag = in.readByte();
            switch (tag) {
                case STRING:
                    params.add(new ud5f_2(paramName, in.readUTF(), null, null));
                    break;
                case LONG:
                    params.add(new ud5f_2(paramName, null, in.readLong(), null));
                    break;
                case DOUBLE:
                    params.add(new ud5f_2(paramName, null, null, in.readDouble()));
                    break;
                case NONE:
                    params.add(new ud5f_2(paramName, null, null, null));
                    break;
                default:
                    throw new IOException("Bad value tag " + tag);
            }
        }
        builder.Ԭ();
        ud54_2 event = (ud54_2) builder.ކ;
        ud54_2.ކ(event, name);
        ud54_2.ނ(event);
        ud54_2.ޅ(event, params);
        return builder;
    }
}
