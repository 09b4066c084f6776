/*
 * Holds one badge's settings as public fields that the reader fills in after construction; only
 * flags is fixed by the constructor, and every other field stays writable. Primitive fields start
 * at 0 and reference fields at null until they are assigned.
 */
package app.badge;

import java.util.Locale;

/** A badge's saved settings, rebuilt by ParcelCreator kind 12; boxed fields stay null when unset. */
public final class BadgeConfig {
    public final int flags;
    public int id;
    public Integer iconResId;
    public Integer backgroundColor;
    public Integer textColor;
    public Integer textSize;
    public Integer badgeWidth;
    public Integer badgeHeight;
    public Integer textAppearance;
    public int maxCount;
    public String number;
    public int maxWidth;
    public int maxHeight;
    public int maxDepth;
    public String contentDescription;
    public String tooltip;
    public int priority;
    public Integer offsetX;
    public Integer offsetY;
    public Integer paddingLeft;
    public Integer paddingTop;
    public Integer paddingRight;
    public Integer paddingBottom;
    public Integer marginLeft;
    public Integer marginTop;
    public Integer marginRight;
    public Integer marginBottom;
    public Boolean visible;
    public Locale locale;
    public Boolean enabled;

    /**
     * The constructor sets nothing else, so a field such as maxCount reads 0 until it is assigned.
     */
    public BadgeConfig(int flags) {
        this.flags = flags;
    }
}
