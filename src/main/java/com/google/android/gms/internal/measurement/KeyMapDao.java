package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * A variable scope of the measurement script engine: names bound to values, inside a parent scope.
 * FloatWindowHelper, the one user, names the type KeyMapDao.
 */
public final class KeyMapDao {
    public final KeyMapDao parent;
    public final Map<String, u783_2> values = new HashMap<>();
    // Names that may not be bound again once set; each maps to Boolean.TRUE.
    public final Map<String, Boolean> readOnlyKeys = new HashMap<>();

    public KeyMapDao(KeyMapDao parent) {
        this.parent = parent;
    }

    public KeyMapDao createChild() {
        return new KeyMapDao(this);
    }

    public void define(String name, u783_2 value) {
        // A read-only name keeps the value it was first given.
        if (readOnlyKeys.containsKey(name)) {
            return;
        }
        values.put(name, value);
    }
}
