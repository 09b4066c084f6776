/*
 * Comparable version value: a packed numeric code orders instances and decides equality, while the
 * text form is a fixed string.
 */
package app.util.functional;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int code;

    public Version() {
        super();
        // 2.1.20 packed as (major << 16) | (minor << 8) | patch
        this.code = 131348;
    }

    @Override
    public final int compareTo(Object other) {
        Version version = (Version) other;
        Intrinsics.checkNotNullParameter(version, "other");
        // Subtraction gives the sign, negative when this code is lower. Every instance comes from
        // the no-argument constructor, so the result is always 0.
        return this.code - version.code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version;
        if (other instanceof Version) {
            version = (Version) other;
        } else {
            version = null;
        }
        if (version == null) {
            return false;
        }
        return this.code == version.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        // Returns a fixed string instead of formatting code, so the text and the packed code have
        // to be kept in step by hand.
        return "2.1.20";
    }
}
