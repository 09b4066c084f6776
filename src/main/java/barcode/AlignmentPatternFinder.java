/*
 * Confirms alignment pattern candidates from a horizontal scan by rescanning vertically through
 * each candidate's column. crossCheckVertical reuses one three-slot count buffer, so calls must
 * not overlap. It keeps first sightings in possibleCenters and returns a pattern only when a later
 * sighting lands close to a stored one, averaging the two.
 */
package barcode;

import java.util.ArrayList;

import raster.BitGrid;

public final class AlignmentPatternFinder {

    public final BitGrid image;
    public final ArrayList possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] crossCheckStateCount;

    public AlignmentPatternFinder(BitGrid image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
    }

    /**
     * Each of the three runs must differ from the expected module size by less than half of it;
     * with moduleSize 4, runs of 3, 4 and 5 pass, but 6 fails because |4 - 6| equals the limit of
     * 2.
     */
    public final boolean isWithinToleranceOfModule(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0F;

        for (int i = 0; i < 3; ++i) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null means either the vertical check failed or this was a first sighting, which is stored
     * for a later call to confirm.
     */
    public final AlignmentPattern crossCheckVertical(int startRow, int endColumn, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Center of the middle run: counts {3, 3, 3} ending at column 20 give 20 - 3 - 1.5 = 15.5,
        // scanned at column 15.
        float centerX = endColumn - stateCount[2] - stateCount[1] / 2.0F;
        int column = (int) centerX;
        int[] counts = this.crossCheckStateCount;
        // No vertical run may exceed twice the horizontal middle run; a longer run aborts the
        // scan.
        int maxCount = stateCount[1] * 2;
        BitGrid image = this.image;
        int maxRow = image.height;
        counts[0] = 0;
        counts[1] = 0;
        counts[2] = 0;

        int i;
        // Walks up from startRow over set pixels into counts[1], then over unset pixels into
        // counts[0]; the downward pass extends counts[1] and fills counts[2].
        for (i = startRow; i >= 0 && image.get(column, i); --i) {
            if (counts[1] > maxCount) {
                break;
            }
            ++counts[1];
        }

        float centerY = Float.NaN;
        if (i >= 0 && counts[1] <= maxCount) {
            while (i >= 0 && !image.get(column, i)) {
                if (counts[0] > maxCount) {
                    break;
                }
                ++counts[0];
                --i;
            }
            if (counts[0] <= maxCount) {
                int j;
                for (j = startRow + 1; j < maxRow && image.get(column, j); ++j) {
                    if (counts[1] > maxCount) {
                        break;
                    }
                    ++counts[1];
                }

                if (j != maxRow && counts[1] <= maxCount) {
                    while (j < maxRow && !image.get(column, j)) {
                        if (counts[2] > maxCount) {
                            break;
                        }
                        ++counts[2];
                        ++j;
                    }
                    // The vertical total must be within 40 percent of the horizontal one: with 9
                    // horizontal pixels, 5 * diff must stay below 18, so diff may be at most 3.
                    if (counts[2] <= maxCount
                            && 5 * Math.abs(counts[0] + counts[1] + counts[2] - stateCountTotal) < stateCountTotal * 2
                            && this.isWithinToleranceOfModule(counts)) {
                        centerY = j - counts[2] - counts[1] / 2.0F;
                    }
                }
            }
        }

        if (Float.isNaN(centerY)) {
            return null;
        }

        float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0F;

        // Combine with a close enough earlier candidate, else remember this one
        for (int index = 0; index < this.possibleCenters.size(); ++index) {
            AlignmentPattern center = (AlignmentPattern) this.possibleCenters.get(index);
            float centerPosX = center.x;
            float centerPosY = center.y;

            if (Math.abs(centerY - centerPosY) <= estimatedModuleSize && Math.abs(centerX - centerPosX) <= estimatedModuleSize) {
                float sizeDiff = Math.abs(estimatedModuleSize - center.estimatedModuleSize);
                // The sizes must differ by at most 1 pixel or by no more than the stored size; the
                // averaged pattern is returned and not stored.
                if (sizeDiff <= 1.0F || sizeDiff <= center.estimatedModuleSize) {
                    return new AlignmentPattern((centerPosX + centerX) / 2.0F, (centerPosY + centerY) / 2.0F, (center.estimatedModuleSize + estimatedModuleSize) / 2.0F);
                }
            }
        }

        this.possibleCenters.add(new AlignmentPattern(centerX, centerY, estimatedModuleSize));
        return null;
    }
}
