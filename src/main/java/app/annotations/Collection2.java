/*
 * Runtime-visible annotation with a single encoded flag that defaults to false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Collection2
{

    boolean encoded()
            default false;
}
