/*
 * Runtime-visible annotation requiring a string value, with a non-ASCII allowance flag that is off
 * by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Header {

    boolean allowUnsafeNonAsciiValues()
            default false;

    String value();

}
