package ids;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Initializers of an ItemProvider's child view id lists (ids bound for clicks and for long clicks);
 * each provider starts with empty lists.
 */
public final class IdListInit {
    private IdListInit() {
    }

    public static final Function0<Object> CLICK_IDS = ArrayList::new;
    public static final Function0<Object> LONG_CLICK_IDS = ArrayList::new;
}
