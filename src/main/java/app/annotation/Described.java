/*
 * Runtime-visible annotation holding optional default-value and description strings, both empty
 * unless set.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Described {

    String defaultValue() default "";

    String describe() default "";
}
