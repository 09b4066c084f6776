/*
 * Callback that receives the MqttSession once a connection is made.
 */
package app.mqtt;

import app.session.MqttSession;

public interface ConnectionAware {
    void onConnected(MqttSession session);
}
