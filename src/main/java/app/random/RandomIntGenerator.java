/*
 * Draws a non-negative int below a fixed bound from the shared random provider.
 */
package app.random;

import java.io.Serializable;

public final class RandomIntGenerator extends RandomSource implements Serializable {
    public final int nextPositiveInt() {
        return RandomSource.randomProvider.getRandom().nextInt(2147418112);
    }

    public RandomIntGenerator() {
        super(0);
    }
}
