// Stand-in for the vendor serial library's DataBitValue (com.selrador.hardware, a ROM library in no registry): the data bit counts the settings offer.
package com.selrador.hardware.value;

/** The app lists every declared field (static int fields only), in declaration order. */
public final class DataBitValue {
    public static final int BIT_5 = 5;
    public static final int BIT_6 = 6;
    public static final int BIT_7 = 7;
    public static final int BIT_8 = 8;

    private DataBitValue() {
    }
}
