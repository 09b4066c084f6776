/*
 * Runtime-visible annotation whose only member, allowUnsafeNonAsciiValues, defaults to false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Call
{
    boolean allowUnsafeNonAsciiValues()
            default false;
}
