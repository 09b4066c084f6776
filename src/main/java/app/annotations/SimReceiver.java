/*
 * Runtime-visible annotation holding one optional string, value, that defaults to empty.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SimReceiver
{
    String value() default "";
}
