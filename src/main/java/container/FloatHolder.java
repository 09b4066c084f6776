package container;

import java.util.LinkedHashMap;
import java.util.Map;

/** The downloads currently running, by id, in start order; read and changed under lock. */
public final class FloatHolder {
    public final Object lock = new Object();
    public final Map<Integer, Object> downloaderMap = new LinkedHashMap<>();

    public void remove(int id) {
        synchronized (lock) {
            downloaderMap.remove(id);
        }
    }
}
