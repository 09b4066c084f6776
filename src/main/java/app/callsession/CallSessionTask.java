package app.callsession;

/**
 * Target of CallActionTask's default kind: receives the state value it carries.
 */
public interface CallSessionTask {
    void handle(int state);
}
