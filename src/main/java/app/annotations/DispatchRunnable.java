/*
 * Runtime-visible annotation whose single encoding member defaults to the string binary.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DispatchRunnable
{
    String encoding() default "binary";
}
