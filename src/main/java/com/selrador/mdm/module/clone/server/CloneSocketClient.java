package com.selrador.mdm.module.clone.server;

/**
 * The child's connection to the mother. What the mother sends (the clone data) is handled by the
 * same controller the mother's server uses.
 */
public final class CloneSocketClient extends RequestBuilder {
    private final CloneController controller = new CloneController();

    public CloneSocketClient(String url) {
        super(url);
    }

    @Override
    public void onMessage(String message) {
        controller.message(socket, message);
    }
}
