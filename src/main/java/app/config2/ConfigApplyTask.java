package app.config2;

import com.selrador.mdm.core.entity.CloneEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that applies clone data received from the mother device to this one (see
 * TaskBuilder). completion is the slot the launch call fills; callers pass null.
 */
public final class ConfigApplyTask implements Function2<Object, Object, Object> {
    public final CloneEntity entity;

    public ConfigApplyTask(CloneEntity entity, Continuation completion) {
        this.entity = entity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new TaskBuilder(entity).invoke((CoroutineScope) scope, (Continuation) continuation);
    }
}
