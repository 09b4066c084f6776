/*
 * Holds the process-wide integer generator and random provider, choosing the provider once at
 * class load from the platform API level.
 */
package app.random;

import platform.SdkVersion;

import platformrandom.PlatformRandomProvider;

public abstract class RandomSource {
    public static final RandomIntGenerator intGenerator = new RandomIntGenerator();
    public static final RandomProvider randomProvider;

    static {
        // Below API level 34 a thread-local Random is used
        Integer apiLevel = SdkVersion.apiLevel;
        // A null API level takes the platform provider, the same as level 34 or above.
        randomProvider = apiLevel != null && apiLevel.intValue() < 34
                ? new ThreadLocalRandomProvider() : new PlatformRandomProvider();
    }

    public RandomSource() {}

    public RandomSource(int i) {}
}
