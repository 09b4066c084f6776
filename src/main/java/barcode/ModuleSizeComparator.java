/*
 * Orders finder patterns by ascending estimated module size through Float.compare; it casts both
 * arguments, so any other type throws ClassCastException.
 */
package barcode;

import java.io.Serializable;
import java.util.Comparator;

public final class ModuleSizeComparator implements Comparator, Serializable {

    @Override
    public final int compare(Object first, Object second) {
        FinderPattern firstPattern = (FinderPattern) first;
        FinderPattern secondPattern = (FinderPattern) second;
        return Float.compare(firstPattern.estimatedModuleSize, secondPattern.estimatedModuleSize);
    }
}
