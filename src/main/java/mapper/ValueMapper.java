package mapper;

import com.selrador.mdm.core.room.KeyMapEntity;

import kotlin.jvm.functions.Function1;

/**
 * Value transforms for Transformations.map; kind picks the screen. Kind 1 (the key-function
 * screen) passes the key's row through as a KeyMapEntity, null once the row is gone, which the
 * screen shows as "not configured".
 */
public final class ValueMapper implements Function1<Object, Object> {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind != 1) {
            throw new IllegalStateException("no mapper of kind " + kind);
        }
        return (KeyMapEntity) value;
    }
}
