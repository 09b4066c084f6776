package control;

/**
 * The remote-control screen's side of a control session. ICE candidates are only published while a
 * session has one, that is while its screen is open.
 */
public interface ControlChannel {
}
