// Stand-in for the vendor serial library's CrcBitValue (com.selrador.hardware, a ROM library in no registry): the parity settings by name.
package com.selrador.hardware.value;

/** The app shows the field names and stores the chosen field's value (static int fields only). */
public final class CrcBitValue {
    public static final int NONE = 0;
    public static final int ODD = 1;
    public static final int EVEN = 2;

    private CrcBitValue() {
    }
}
