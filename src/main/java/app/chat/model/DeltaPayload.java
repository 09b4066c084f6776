/*
 * Wraps the partial ChatMessage found under one choice's "delta" key.
 */
package app.chat.model;

import annotations.NameAlias;

public class DeltaPayload {
    @NameAlias("delta")
    private ChatMessage delta;

    public final ChatMessage getDelta() {
        return delta;
    }
}
