/*
 * Runtime-visible annotation carrying a required method name, an optional path and a body flag.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppContainer
{


    boolean hasBody() default false;

    String method();

    String path() default "";
}
