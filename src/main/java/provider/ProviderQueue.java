package provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.ProviderResult;

/**
 * The set of all instances of a multi-bound component. Providers that come in before the set
 * is first read wait in pending; after that, each new one is read at once (DispatchTask kind 28).
 */
public final class ProviderQueue implements ProviderResult {
    public volatile Set<Object> values;
    public volatile Set<ProviderResult> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public ProviderQueue(Set<ProviderResult> providers) {
        this.pending.addAll(providers);
    }

    @Override
    public Set<Object> get() {
        if (this.values == null) {
            synchronized (this) {
                if (this.values == null) {
                    Set<Object> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    for (ProviderResult provider : this.pending) {
                        set.add(provider.get());
                    }
                    this.pending = null;
                    this.values = set;
                }
            }
        }
        return Collections.unmodifiableSet(new HashSet<>(this.values));
    }
}
