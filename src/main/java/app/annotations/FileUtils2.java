/*
 * Runtime-visible annotation with two optional strings: encoding, defaulting to binary, and value,
 * defaulting to empty.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FileUtils2 {

    String encoding() default "binary";

    String value() default "";



}
