package sizing;

/** How an image meets its bounds; MdmUtils dispatches on the ordinal, so the order matters. */
public enum ScaleMode {
    // Covers the bounds: the larger of the two side ratios.
    FILL,
    // Fits inside the bounds: the smaller ratio.
    FIT
}
