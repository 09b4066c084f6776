/*
 * Runtime-visible annotation needing a string value and accepting an encoded flag, default false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogPart
{
    boolean encoded()
            default false;

    String value();
}
