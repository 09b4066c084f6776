/*
 * Builds a lookup table at class load, sized by EnumOrdinals.values(9), that maps ordinals to
 * switch case labels.
 */
package app.identifier;

import app.enums.EnumOrdinals;

public abstract class SwitchMapping {
    // Maps each of the nine ordinals to its switch case
    public static final int[] mapping = new int[EnumOrdinals.values(9).length];

    static {
        try {
            // Ordinals 1 to 8 map to the same case number, while ordinal 0 is assigned last and
            // maps to case 9.
            mapping[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[3] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[4] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[5] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[6] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[7] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[8] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Each assignment has its own NoSuchFieldError guard, so a single failing entry leaves
            // the other entries set and its own slot at 0.
            mapping[0] = 9;
        } catch (NoSuchFieldError unused) {
        }
    }
}
