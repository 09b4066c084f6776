/*
 * Builds a chat request body with the model name from NativeFunc, streaming switched on and a
 * message list; toString renders it to JSON through JsonParser.
 */
package app.chat.model;

import com.selrador.mdm.core.NativeFunc;

import java.util.List;

import annotations.NameAlias;

import app.util.JsonParser;

public class ChatRequest {
    @NameAlias("model")
    private String model = NativeFunc.getAiModel();
    @NameAlias("stream")
    private boolean stream = true;
    @NameAlias("messages")
    private List<ChatMessage> messages;

    @Override
    public final String toString() {
        return JsonParser.getInstance().toJson(this);
    }

    /**
     * The list is stored as given, so later changes by the caller appear in the JSON.
     */
    public final void setMessages(List list) {
        this.messages = list;
    }
}
