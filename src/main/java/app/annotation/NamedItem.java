/*
 * Runtime-visible annotation whose name element has no default, so every use must give it.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedItem {

    String name();
}
