/*
 * Member-less annotation retained at runtime, so it can be found by reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CoroutineLauncher {}
