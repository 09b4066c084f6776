/*
 * Wraps a session id string, with equality and hash based only on that id. equals accepts a null
 * id through Intrinsics.areEqual, but hashCode calls the id directly, so hashing needs a non-null
 * id.
 */
package session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {

    public final String sessionId;

    public SessionDetails(String sessionId) {
        super();
        this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionDetails)) return false;

        SessionDetails that = (SessionDetails) other;

        return Intrinsics.areEqual(sessionId, that.sessionId);
    }

    @Override
    public int hashCode() {
        return sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + sessionId + ")";
    }
}
