/*
 * Runtime-visible annotation holding a required string array and a non-ASCII allowance flag, off
 * by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BatteryEntityDao
{
    boolean allowUnsafeNonAsciiValues()
            default false;

    String[] value();
}
