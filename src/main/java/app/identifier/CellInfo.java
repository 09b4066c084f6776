/*
 * Holds the fields of one cell observation, most of them public and mutable, with defaults set at
 * declaration. The type fixes which fields identify a cell: types 1, 3 and 4 use lac, cid and mnc,
 * type 2 uses longitude, latitude and baseStationId, and type 5 uses lac, wifiMac and rangeMax.
 * equals and hashCode follow that same choice, so the class can serve as a map or set key.
 * buildKey and getFullKey turn a cell into a '#'-joined string, and copy and clone produce
 * field-by-field duplicates.
 */
package app.identifier;

/**
 * 基站信息
 */
public final class CellInfo {

    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cid = 0;
    public long wifiMac = 0;
    public int networkId = 0;
    public int systemId = 0;
    public int baseStationId = 0;
    public int latitude = 0;
    public int longitude = 0;
    public int signalStrength = -113;
    public int psc = 32767;
    /**
     * Both range fields start at Integer.MAX_VALUE, and rangeMax takes part in type-5 equality and
     * hashing.
     */
    public int rangeMin = 2147483647;
    public int rangeMax = 2147483647;
    public boolean connected = true;
    /**
     * 基站类型
     */
    public final int type;
    public int signal = 99;
    public long timestamp = 0;
    public final boolean useNewFormat;

    /**
     * 基站基本信息
     */
    public CellInfo(final int cellType, final boolean z) {
        this.type = cellType;
        this.useNewFormat = z;
    }

    @Override
    public final Object clone() {
        // Delegates to copy, so the result is a new CellInfo built field by field instead of
        // through Object.clone.
        return copy();
    }

    @Override
    public final boolean equals(final Object obj) {
        // Only the type and three fields for that type are compared, and mcc is never compared. A
        // type outside 1 to 5 makes equals return false, even when an object is compared with
        // itself.
        if (obj != null && (obj instanceof CellInfo)) {
            final CellInfo cellInfo = (CellInfo) obj;
            final int type = this.type;
            boolean z = false;
            int otherType = cellInfo.type;
            switch (cellInfo.type) {
                case 1:
                case 3:
                case 4:
                    if (type != otherType || cellInfo.lac != this.lac || cellInfo.cid != this.cid || cellInfo.mnc != this.mnc) {
                        return false;
                    }
                    break;
                case 2:
                    if (type != otherType || cellInfo.longitude != this.longitude || cellInfo.latitude != this.latitude || cellInfo.baseStationId != this.baseStationId) {
                        return false;
                    }
                    break;
                case 5:
                    if (type != otherType || cellInfo.lac != this.lac || cellInfo.wifiMac != this.wifiMac || cellInfo.rangeMax != this.rangeMax) {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            z = true;
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the String hash codes of the type and of the same three fields that equals compares
        // for that type, so equal cells hash alike. Any type other than 2 or 5 takes the lac, cid
        // and mnc branch.
        int type = this.type;
        int hashCode = String.valueOf(type).hashCode();
        if (type == 2) {
            final int hashCode2 = String.valueOf(this.longitude).hashCode() + String.valueOf(this.latitude).hashCode();
            type = this.baseStationId;
            return hashCode2 + String.valueOf(type).hashCode() + hashCode;
        }
        if (type == 5) {
            return String.valueOf(this.lac).hashCode() + String.valueOf(this.wifiMac).hashCode() + String.valueOf(this.rangeMax).hashCode() + hashCode;
        }
        final int hashCode3 = String.valueOf(this.lac).hashCode() + String.valueOf(this.cid).hashCode();
        type = this.mnc;
        return hashCode3 + String.valueOf(type).hashCode() + hashCode;
    }
    /**
     * Type 2 gives type#baseStationId#latitude#longitude, for example "2#7#100#200". Types 1, 3, 4
     * and 5 give type#mcc#mnc#0#id, so type 1 with mcc 460, mnc 0 and cid 12345 gives
     * "1#460#0#0#12345". Any other type returns null.
     */
    public final String buildKey() {
        int type = this.type;
        if (type != 1) {
            if (type == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append(type);
                sb.append('#');
                sb.append(this.baseStationId);
                sb.append('#');
                sb.append(this.latitude);
                sb.append('#');
                sb.append(this.longitude);
                return sb.toString();
            }
            if (type != 3 && type != 4 && type != 5) {
                return null;
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append('#');
        sb.append(this.mcc);
        sb.append('#');
        sb.append(this.mnc);
        sb.append('#');
        sb.append(0);
        sb.append('#');
        // Type 5 puts wifiMac in the last slot, and the other types put cid there.
        sb.append(this.type == 5 ? this.wifiMac : this.cid);
        return sb.toString();
    }
    /**
     * Puts 1 or 0 for connected in front of buildKey's result, so "1#460#0#0#12345" becomes
     * "1#1#460#0#0#12345" when connected is true. A null or empty key gives "".
     */
    public final String getFullKey() {
        final String key = this.buildKey();
        if (key == null || key.length() <= 0) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();
        sb.append(this.connected ? 1 : 0);
        sb.append('#');
        sb.append(key);
        return sb.toString();
    }

    public final CellInfo copy() {
        // type and useNewFormat are final, so they are passed to the constructor, and the
        // remaining fields are copied one by one.
        final CellInfo cellInfo = new CellInfo(this.type, this.useNewFormat);
        cellInfo.mcc = this.mcc;
        cellInfo.mnc = this.mnc;
        cellInfo.lac = this.lac;
        cellInfo.cid = this.cid;
        cellInfo.wifiMac = this.wifiMac;
        cellInfo.networkId = this.networkId;
        cellInfo.systemId = this.systemId;
        cellInfo.baseStationId = this.baseStationId;
        cellInfo.latitude = this.latitude;
        cellInfo.longitude = this.longitude;
        cellInfo.signalStrength = this.signalStrength;
        cellInfo.psc = this.psc;
        cellInfo.rangeMin = this.rangeMin;
        cellInfo.rangeMax = this.rangeMax;
        cellInfo.connected = this.connected;
        cellInfo.signal = this.signal;
        cellInfo.timestamp = this.timestamp;

        return cellInfo;
    }
}
