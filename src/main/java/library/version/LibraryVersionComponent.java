/*
 * Holds a space-separated "name/version" summary of a LibraryVersion set, built once in the
 * constructor, next to a TaskHolder supplied by the caller.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionComponent {
    public final TaskHolder extras;
    public final String versions;

    public LibraryVersionComponent(Set set, TaskHolder taskHolder) {
        this.versions = joinVersions(set);
        this.extras = taskHolder;
    }

    /**
     * Follows the set's iteration order. Two entries (kotlin, 1.9) and (okhttp, 4) give
     * "kotlin/1.9 okhttp/4", and an empty set gives "". Checking hasNext before appending the
     * space means no trailing separator.
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
