package dispatch;

import java.util.concurrent.atomic.AtomicMarkableReference;

import crashlog.MetaDataCache;

/**
 * The crash custom keys of one store. Ԩ holds the keys, marked when they changed since the last
 * write; ֏ writes them if they did.
 */
public final class CustomKeys {
    public final AtomicMarkableReference<MetaDataCache> Ԩ =
            new AtomicMarkableReference<>(new MetaDataCache(64, 1024), false);
    private final metadata.UserMetaStore store;

    public CustomKeys(metadata.UserMetaStore store) {
        this.store = store;
    }

    public void ֏() {
        MetaDataCache keys;
        synchronized (this) {
            if (!this.Ԩ.isMarked()) {
                return;
            }
            keys = this.Ԩ.getReference();
            this.Ԩ.set(keys, false);
        }
        this.store.writeKeys(keys.snapshot());
    }
}
