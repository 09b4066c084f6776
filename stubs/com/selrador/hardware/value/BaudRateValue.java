// Stand-in for the vendor serial library's BaudRateValue (com.selrador.hardware, a ROM library in no registry): the baud rates the settings offer.
package com.selrador.hardware.value;

/** The app lists every declared field as a rate (static int fields only), in declaration order. */
public final class BaudRateValue {
    public static final int B1200 = 1200;
    public static final int B2400 = 2400;
    public static final int B4800 = 4800;
    public static final int B9600 = 9600;
    public static final int B19200 = 19200;
    public static final int B38400 = 38400;
    public static final int B57600 = 57600;
    public static final int B115200 = 115200;
    public static final int B230400 = 230400;
    public static final int B460800 = 460800;
    public static final int B921600 = 921600;

    private BaudRateValue() {
    }
}
