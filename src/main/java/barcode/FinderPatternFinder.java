/*
 * Verifies finder pattern candidates from a horizontal scan and collects them in possibleCenters.
 * handlePossibleCenter takes the horizontal run counts and checks the ratio again vertically, then
 * horizontally through the new center row, then along the diagonal. It then merges the result into
 * a close stored center or adds it. The stateCount array is a scratch buffer overwritten by each
 * check, so calls must not overlap. haveMultiplyConfirmedCenters judges whether enough centers
 * were seen repeatedly and agree in size.
 */
package barcode;

import java.util.ArrayList;
import java.util.Arrays;

import raster.BitGrid;

public final class FinderPatternFinder {

    public boolean hasSkipped;
    public final BitGrid image;
    public final ArrayList possibleCenters;
    public final int[] stateCount;

    /**
     * Orders finder patterns by ascending estimated module size.
     */
    public static final ModuleSizeComparator CENTER_COMPARATOR = new ModuleSizeComparator();

    public FinderPatternFinder(BitGrid image) {
        this.image = image;
        this.possibleCenters = new ArrayList();
        this.stateCount = new int[5];
    }

    /**
     * X of the middle run, given the index just past the last run: counts {1, 1, 3, 1, 1} ending
     * at 14 give 14 - 1 - 1 - 1.5 = 10.5.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[4] - stateCount[3]) - (float) stateCount[2] / 2.0F;
    }

    // Checks for the 1:1:3:1:1 ratio of a finder pattern
    public static boolean foundPatternCross(int[] stateCount) {
        // One module is total / 7. Each outer run must be within half a module of it and the
        // middle run within 1.5 modules of three modules. Counts {2, 2, 6, 2, 2} pass, while {1,
        // 2, 6, 2, 3} also totals 14 but fails because |2 - 1| is not below 1.
        int totalModuleSize = 0;
        for (int i = 0; i < 5; i++) {
            int count = stateCount[i];
            if (count == 0) {
                return false;
            }
            totalModuleSize += count;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        float moduleSize = totalModuleSize / 7.0F;
        float maxVariance = moduleSize / 2.0F;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance && Math.abs(moduleSize - stateCount[1]) < maxVariance
                && Math.abs(moduleSize * 3.0F - stateCount[2]) < 3.0F * maxVariance
                && Math.abs(moduleSize - stateCount[3]) < maxVariance && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    /**
     * Skips the square root; comparing squared values gives the same order as comparing distances.
     */
    public static double squaredDistance(FinderPattern first, FinderPattern second) {
        double dx = first.x - second.x;
        double dy = first.y - second.y;
        return dy * dy + dx * dx;
    }

    /**
     * True means the candidate passed all three checks and was either merged or newly added; false
     * means a check rejected it and possibleCenters is unchanged.
     */
    public final boolean handlePossibleCenter(int row, int endColumn, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        int centerColumn = (int) centerFromEnd(stateCount, endColumn);
        // The horizontal middle run caps every outer run in the vertical and horizontal checks.
        int maxCount = stateCount[2];
        BitGrid image = this.image;
        int maxRow = image.height;
        int[] counts = this.stateCount;

        // Vertical cross-check through the candidate column
        Arrays.fill(counts, 0);
        int i;
        // The middle run upward from row has no cap, and reaching the top edge before an unset
        // pixel rejects the candidate.
        for (i = row; i >= 0 && image.get(centerColumn, i); i--) {
            counts[2]++;
        }
        float centerRow = Float.NaN;
        if (i >= 0) {
            for (; i >= 0 && !image.get(centerColumn, i); i--) {
                if (counts[1] > maxCount) {
                    break;
                }
                counts[1]++;
            }
            if (i >= 0 && counts[1] <= maxCount) {
                for (; i >= 0 && image.get(centerColumn, i); i--) {
                    if (counts[0] > maxCount) {
                        break;
                    }
                    counts[0]++;
                }
                if (counts[0] <= maxCount) {
                    // Downward from row + 1 the middle run grows uncapped; the lower runs must
                    // stay strictly below maxCount, while the upper runs may equal it.
                    for (i = row + 1; i < maxRow && image.get(centerColumn, i); i++) {
                        counts[2]++;
                    }
                    if (i != maxRow) {
                        for (; i < maxRow && !image.get(centerColumn, i); i++) {
                            if (counts[3] >= maxCount) {
                                break;
                            }
                            counts[3]++;
                        }
                        if (i != maxRow && counts[3] < maxCount) {
                            for (; i < maxRow && image.get(centerColumn, i); i++) {
                                if (counts[4] >= maxCount) {
                                    break;
                                }
                                counts[4]++;
                            }
                            // The vertical total may differ from the horizontal one by less than
                            // 40 percent: with 35 pixels, 5 * diff must be below 70, so diff may
                            // be up to 13.
                            if (counts[4] < maxCount
                                    && Math.abs(counts[0] + counts[1] + counts[2] + counts[3] + counts[4] - stateCountTotal) * 5 < stateCountTotal * 2
                                    && foundPatternCross(counts)) {
                                // i now points just past the lower outer run, as centerFromEnd
                                // expects.
                                centerRow = centerFromEnd(counts, i);
                            }
                        }
                    }
                }
            }
        }
        if (Float.isNaN(centerRow)) {
            return false;
        }

        // Horizontal cross-check through the vertical center
        int rowIndex = (int) centerRow;
        int maxColumn = image.width;
        Arrays.fill(counts, 0);
        int j;
        // Rescans the row through the vertical center from the original column, with the same run
        // order and caps as the vertical check.
        for (j = centerColumn; j >= 0 && image.get(j, rowIndex); j--) {
            counts[2]++;
        }
        float centerX = Float.NaN;
        if (j >= 0) {
            for (; j >= 0 && !image.get(j, rowIndex); j--) {
                if (counts[1] > maxCount) {
                    break;
                }
                counts[1]++;
            }
            if (j >= 0 && counts[1] <= maxCount) {
                for (; j >= 0 && image.get(j, rowIndex); j--) {
                    if (counts[0] > maxCount) {
                        break;
                    }
                    counts[0]++;
                }
                if (counts[0] <= maxCount) {
                    for (j = centerColumn + 1; j < maxColumn && image.get(j, rowIndex); j++) {
                        counts[2]++;
                    }
                    if (j != maxColumn) {
                        for (; j < maxColumn && !image.get(j, rowIndex); j++) {
                            if (counts[3] >= maxCount) {
                                break;
                            }
                            counts[3]++;
                        }
                        if (j != maxColumn && counts[3] < maxCount) {
                            for (; j < maxColumn && image.get(j, rowIndex); j++) {
                                if (counts[4] >= maxCount) {
                                    break;
                                }
                                counts[4]++;
                            }
                            // This check is twice as strict: with 35 pixels, 5 * diff must be
                            // below 35, so diff may be up to 6.
                            if (counts[4] < maxCount
                                    && Math.abs(counts[0] + counts[1] + counts[2] + counts[3] + counts[4] - stateCountTotal) * 5 < stateCountTotal
                                    && foundPatternCross(counts)) {
                                centerX = centerFromEnd(counts, j);
                            }
                        }
                    }
                }
            }
        }
        if (Float.isNaN(centerX)) {
            return false;
        }

        // Diagonal cross-check through the found center
        int columnIndex = (int) centerX;
        Arrays.fill(counts, 0);
        int k;
        // Walks up-left while both coordinates stay non-negative, counting the middle, inner and
        // outer runs; any empty run ends the check.
        for (k = 0; rowIndex >= k && columnIndex >= k && image.get(columnIndex - k, rowIndex - k); k++) {
            counts[2]++;
        }
        if (counts[2] == 0) {
            return false;
        }
        for (; rowIndex >= k && columnIndex >= k && !image.get(columnIndex - k, rowIndex - k); k++) {
            counts[1]++;
        }
        if (counts[1] == 0) {
            return false;
        }
        for (; rowIndex >= k && columnIndex >= k && image.get(columnIndex - k, rowIndex - k); k++) {
            counts[0]++;
        }
        if (counts[0] == 0) {
            return false;
        }
        int maxI = image.height;
        int maxJ = image.width;
        int offset = 1;
        // Then walks down-right from one step past the center, so the middle run keeps growing
        // from its up-left part.
        while (rowIndex + offset < maxI && columnIndex + offset < maxJ
                && image.get(columnIndex + offset, rowIndex + offset)) {
            counts[2]++;
            offset++;
        }
        while (rowIndex + offset < maxI && columnIndex + offset < maxJ
                && !image.get(columnIndex + offset, rowIndex + offset)) {
            counts[3]++;
            offset++;
        }
        if (counts[3] == 0) {
            return false;
        }
        while (rowIndex + offset < maxI && columnIndex + offset < maxJ
                && image.get(columnIndex + offset, rowIndex + offset)) {
            counts[4]++;
            offset++;
        }
        if (counts[4] == 0) {
            return false;
        }
        int diagonalTotal = 0;
        for (int index = 0; index < 5; index++) {
            int count = counts[index];
            if (count == 0) {
                return false;
            }
            diagonalTotal += count;
        }
        if (diagonalTotal < 7) {
            return false;
        }
        float diagonalModuleSize = diagonalTotal / 7.0F;
        // The diagonal tolerance is looser, about 0.75 of a module: with 21 pixels the module is
        // 3, so each outer run must be 1 to 5 pixels.
        float maxVariance = diagonalModuleSize / 1.333F;
        if (!(Math.abs(diagonalModuleSize - counts[0]) < maxVariance && Math.abs(diagonalModuleSize - counts[1]) < maxVariance
                && Math.abs(diagonalModuleSize * 3.0F - counts[2]) < 3.0F * maxVariance
                && Math.abs(diagonalModuleSize - counts[3]) < maxVariance
                && Math.abs(diagonalModuleSize - counts[4]) < maxVariance)) {
            return false;
        }

        // Merge with a close enough known center, else record a new one
        float estimatedModuleSize = stateCountTotal / 7.0F;
        // Module size comes from the horizontal input counts, not the diagonal ones. A stored
        // center is merged by a count-weighted average if it lies within one module on both axes
        // and its size differs by at most 1 pixel or by no more than its own size.
        for (int index = 0; index < this.possibleCenters.size(); index++) {
            FinderPattern center = (FinderPattern) this.possibleCenters.get(index);
            if (Math.abs(centerRow - center.y) <= estimatedModuleSize) {
                float centerPosX = center.x;
                if (Math.abs(centerX - centerPosX) <= estimatedModuleSize) {
                    float centerSize = center.estimatedModuleSize;
                    float sizeDiff = Math.abs(estimatedModuleSize - centerSize);
                    if (sizeDiff <= 1.0F || sizeDiff <= centerSize) {
                        int oldCount = center.count;
                        int newCount = oldCount + 1;
                        float weight = oldCount;
                        float combinedWeight = newCount;
                        // A center at x 100 seen twice, merged with a new x of 103, becomes (100 *
                        // 2 + 103) / 3 = 101 with count 3.
                        float combinedY = (center.y * weight + centerRow) / combinedWeight;
                        // FinderPattern fields are final, so the merged pattern replaces the old
                        // one at the same index.
                        this.possibleCenters.set(index, new FinderPattern((centerPosX * weight + centerX) / combinedWeight,
                                combinedY, (weight * centerSize + estimatedModuleSize) / combinedWeight, newCount));
                        return true;
                    }
                }
            }
        }
        this.possibleCenters.add(new FinderPattern(centerX, centerRow, estimatedModuleSize, 1));
        return true;
    }

    /**
     * Needs at least three centers seen twice or more. The average spreads the confirmed sizes
     * over all stored centers, and deviation is summed over all of them, so unconfirmed entries
     * add to it. The limit is 5 percent of the confirmed size total.
     */
    public final boolean haveMultiplyConfirmedCenters() {
        int size = this.possibleCenters.size();
        float totalDeviation = 0.0F;
        int confirmedCount = 0;
        float totalModuleSize = 0.0F;

        for (Object finder : this.possibleCenters) {
            FinderPattern patternCenter = (FinderPattern) finder;
            if (patternCenter.count >= 2) {
                ++confirmedCount;
                totalModuleSize += patternCenter.estimatedModuleSize;
            }
        }

        if (confirmedCount < 3) {
            return false;
        } else {
            float average = totalModuleSize / (float) size;

            for (Object o : this.possibleCenters) {
                FinderPattern pattern = (FinderPattern) o;
                totalDeviation += Math.abs(pattern.estimatedModuleSize - average);
            }

            // Three confirmed centers of size 4 and nothing else give average 4, deviation 0, and
            // pass.
            return totalDeviation <= totalModuleSize * 0.05F;
        }
    }

}
