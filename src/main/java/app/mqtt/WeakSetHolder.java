/*
 * Loading the class runs a static block that builds a set backed by a WeakHashMap.
 */
package app.mqtt;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {

  static {
    Collections.newSetFromMap(new WeakHashMap<>());
  }
}
