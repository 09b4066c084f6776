// Stand-in for the vendor serial library's traffic listener (com.selrador.hardware, not in any registry), under the name SerialTestViewModel implements.
package serial;

/** Extra listeners added with SerialManager.addSerialListener(); called on the port's I/O thread. */
public interface RequestBuilder {
    void onSend(byte[] data);

    void onReceive(byte[] bytes);
}
