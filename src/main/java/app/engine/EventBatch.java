package app.engine;

import java.util.ArrayList;

/** A batch of PayloadEvents, built by ParcelCreator for any kind outside 0 to 28. */
public final class EventBatch {
    public final ArrayList events;

    public EventBatch(ArrayList events) {
        this.events = events;
    }
}
