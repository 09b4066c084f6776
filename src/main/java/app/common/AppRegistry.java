package app.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists of registered components, fixed once read so nobody adds to them later.
 */
public final class AppRegistry {
    private AppRegistry() {
    }

    public static List freeze(List list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return Collections.unmodifiableList(new ArrayList(list));
        }
    }
}
