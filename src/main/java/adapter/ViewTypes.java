package adapter;

import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;

/**
 * Initializers for multi-type adapters' view type to layout tables.
 */
public final class ViewTypes {
    private ViewTypes() {
    }

    // A fresh, empty table; the adapter registers its layouts after creating it.
    public static final Function0<SparseIntArray> layoutsInitializer = SparseIntArray::new;
}
