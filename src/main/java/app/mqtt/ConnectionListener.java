/*
 * Callbacks for int connection-state changes and for a lost connection.
 */
package app.mqtt;

public interface ConnectionListener {
    void onStateChanged(int state);
    
    void onConnectionLost();
}
