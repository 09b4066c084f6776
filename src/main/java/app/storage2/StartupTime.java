/*
 * Immutable value holding three clock readings in milliseconds. Equality, hashing and the text
 * form all use these three longs, so two instances with the same readings compare equal and hash
 * alike.
 */
package app.storage2;

import text.JsonUtils;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            StartupTime startupTime = (StartupTime) obj;
            // All three readings must match; an object of any other class, or null, is never
            // equal.
            if (this.epochMillis == startupTime.epochMillis && this.elapsedRealtime == startupTime.elapsedRealtime && this.uptimeMillis == startupTime.uptimeMillis) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.epochMillis;
        long j2 = this.elapsedRealtime;
        long j3 = this.uptimeMillis;
        // Each long is folded to an int by XORing its two halves, so 0x100000002 folds to 3. The
        // three folded values are mixed with multiplies by 1000003, so equal readings always give
        // equal hashes.
        return ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003 ^ ((int) (j3 ^ (j3 >>> 32)));
    }

    public final String toString() {
        long j = this.epochMillis;
        long j2 = this.elapsedRealtime;
        long j3 = this.uptimeMillis;
        // The text names each field with its value, in the same order as the constructor
        // parameters.
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(j);
        sb.append(", elapsedRealtime=");
        sb.append(j2);
        sb.append(", uptimeMillis=");
        return JsonUtils.appendAndBuild(sb, j3, "}");
    }
}
