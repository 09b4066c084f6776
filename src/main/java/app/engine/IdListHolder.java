package app.engine;

import java.util.ArrayList;

/** A list of ids, null when absent (ParcelCreator kind 28). */
public final class IdListHolder {
    public final ArrayList<Integer> ids;

    public IdListHolder(ArrayList<Integer> ids) {
        this.ids = ids;
    }
}
