// Stand-in for the vendor serial library's StopBitValue (com.selrador.hardware, a ROM library in no registry): the stop bit counts the settings offer.
package com.selrador.hardware.value;

/** The app lists every declared field (static int fields only), in declaration order. */
public final class StopBitValue {
    public static final int BIT_1 = 1;
    public static final int BIT_2 = 2;

    private StopBitValue() {
    }
}
