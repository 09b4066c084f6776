// Stand-in for the vendor serial library's SerialConfig (com.selrador.hardware, a ROM library in no registry): the line settings of one port.
package com.selrador.hardware;

/** Device path and line settings; each setter returns this config, so they chain. */
public class SerialConfig {
    private String device;
    private int speed = 115200;
    private int dataBit = 8;
    private int stopBit = 1;
    private int crc;

    public SerialConfig setDevice(String device) {
        this.device = device;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public SerialConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public SerialConfig setDataBit(int dataBit) {
        this.dataBit = dataBit;
        return this;
    }

    public int getDataBit() {
        return dataBit;
    }

    public SerialConfig setStopBit(int stopBit) {
        this.stopBit = stopBit;
        return this;
    }

    public int getStopBit() {
        return stopBit;
    }

    /** Parity, one of the CrcBitValue constants. */
    public SerialConfig setCrc(int crc) {
        this.crc = crc;
        return this;
    }

    public int getCrc() {
        return crc;
    }

    @Override
    public String toString() {
        return device + " " + speed + " " + dataBit + "/" + stopBit + " crc " + crc;
    }
}
