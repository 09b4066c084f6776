package app.identifier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Identifiers derived from the ids the registry hands out. */
public final class IdentifierUtils {
    private IdentifierUtils() {
    }

    /**
     * A stable identifier for an entry id: the same id always gives the same UUID (a name-based
     * one), so it can stand in for the entry across restarts. Null stays null.
     */
    public static String computeId(String id) {
        return id == null ? null : UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
