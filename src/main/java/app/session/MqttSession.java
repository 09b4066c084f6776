package app.session;

/**
 * The session a ConnectionAware is handed when a connection is established. ConnectionAware names
 * only the type; no member of it is read there.
 */
public interface MqttSession {
}
