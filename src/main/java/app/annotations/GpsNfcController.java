/*
 * Annotation visible at runtime, holding one optional value string that defaults to empty.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GpsNfcController
{
    String value() default "";
}
