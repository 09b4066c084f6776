package adapter;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

/** Initializers of the adapters' lazy fields. */
public final class AdapterInitializers {
    private AdapterInitializers() {
    }

    /** CmdTreeAdapter's providers by view type, filled by registerProvider. */
    public static final Function0<Object> PROVIDERS = SparseArray::new;
}
