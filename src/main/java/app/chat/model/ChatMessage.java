/*
 * Holds one chat message, a role and its text content, which NameAlias maps to the "role" and
 * "content" keys.
 */
package app.chat.model;

import annotations.NameAlias;

public class ChatMessage {
    @NameAlias("role")
    private String role;
    @NameAlias("content")
    private String content;

    public ChatMessage() {}

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setRole(String str) {
        this.role = str;
    }

    /**
     * The int argument is ignored, so this leaves both fields null, the same as the no-argument
     * constructor.
     */
    public ChatMessage(int i) {}
}
