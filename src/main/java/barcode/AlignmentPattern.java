/*
 * Holds an alignment pattern's center, passed to the superclass, plus the module size estimated
 * when it was found.
 */
package barcode;

import geometry.Call;

public final class AlignmentPattern extends Call {

    public final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
