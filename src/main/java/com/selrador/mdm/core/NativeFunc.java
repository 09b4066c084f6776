package com.selrador.mdm.core;

/**
 * Stand-in for the app's native library, which is not in the project: there the AI endpoint's
 * address, key and model are kept in native code, out of a reader's sight. This reveals none of
 * them; it reads each from a system property (mdm.ai.url, mdm.ai.auth, mdm.ai.model), so a run
 * can point the shell's ai command at a stand-in server. Unset, each is null.
 */
public final class NativeFunc {
    public static final String AI_URL = "mdm.ai.url";
    public static final String AI_AUTH = "mdm.ai.auth";
    public static final String AI_MODEL = "mdm.ai.model";

    private NativeFunc() {
    }

    /** The full URL the chat request is posted to. */
    public static String getAiUrl() {
        return System.getProperty(AI_URL);
    }

    /** The Authorization header value sent with it. */
    public static String getAiAuth() {
        return System.getProperty(AI_AUTH);
    }

    /** The model name written into every ChatRequest when it is built. */
    public static String getAiModel() {
        return System.getProperty(AI_MODEL);
    }
}
