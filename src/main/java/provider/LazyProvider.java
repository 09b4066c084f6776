package provider;

import inject.ProviderEmitter;
import inject.ProviderResult;

/**
 * A provider whose implementation arrives later (an optional dependency). Until then delegate
 * is EMPTY, which gives null, and emitter collects who waits for it; DispatchTask kind 27 sets
 * the real one, once.
 */
public final class LazyProvider implements ProviderResult {
    public static final ProviderResult EMPTY = () -> null;

    public volatile ProviderResult delegate;
    public ProviderEmitter emitter;

    public LazyProvider(ProviderEmitter emitter) {
        this.delegate = EMPTY;
        this.emitter = emitter == null ? provider -> { } : emitter;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }

    /** Calls the handler now if the provider is there, else when it arrives. */
    public void whenAvailable(ProviderEmitter handler) {
        ProviderResult current = this.delegate;
        if (current != EMPTY) {
            handler.emit(current);
            return;
        }
        ProviderResult late = null;
        synchronized (this) {
            current = this.delegate;
            if (current != EMPTY) {
                late = current;
            } else {
                ProviderEmitter before = this.emitter;
                this.emitter = provider -> {
                    before.emit(provider);
                    handler.emit(provider);
                };
            }
        }
        if (late != null) {
            handler.emit(late);
        }
    }
}
