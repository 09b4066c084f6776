/*
 * Reads a streamed chat response as a list of choices, each a partial message.
 */
package app.chat.model;

import java.util.List;

import annotations.NameAlias;

public class ChatResponse {
    @NameAlias("choices")
    private List<DeltaPayload> choices;

    public final List getChoices() {
        return this.choices;
    }
}
