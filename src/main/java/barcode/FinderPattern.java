/*
 * Holds a finder pattern center, its estimated module size, and count, the number of sightings
 * averaged into it.
 */
package barcode;

import geometry.Call;

public final class FinderPattern extends Call {

    public final float estimatedModuleSize;
    public final int count;

    public FinderPattern(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
