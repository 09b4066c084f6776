/*
 * Describes an MQTT connection: state, clean and secure flags, server URI, client id,
 * subscriptions with their topic set, listeners and callback, plus disconnect and reset.
 */
package app.mqtt;

import java.util.Set;

import app.messaging.AppContainer;
import app.messaging.Collection2;

import app.engine.ProxyAdapter;

import app.session.RequestBuilder;

public interface MqttConnection {
    void disconnect();
    boolean isConnected();
    Set getTopics();
    void setClientId(String clientId);
    void addListener(Collection2 listener);
    void setSubscriptions(AppContainer serverUri, Set clientId);
    void setCallback(ProxyAdapter proxyAdapter);
    int getState();
    boolean isClean();
    RequestBuilder[] getListeners();
    void reset();
    String getServerUri();
    boolean isSecure();
}
