package multitype;

import android.util.SparseIntArray;

/**
 * View type to layout table of a multi-type list; a view type with no entry has layout 0.
 */
public class MultiTypeDelegate {
    // A SparseIntArray; callers may swap in their own table before registering layouts in it.
    public Object layoutIds = new SparseIntArray();
}
