/*
 * Runtime-visible annotation taking a required string value plus an encoded flag, false unless
 * set.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FileRequest {


    boolean encoded()
            default false;

    String value();

}
