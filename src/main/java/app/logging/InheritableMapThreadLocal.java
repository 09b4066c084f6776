package app.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Inheritable thread-local that gives each child thread a separate map, so writes in one thread
 * never show up in another's map.
 */
public final class InheritableMapThreadLocal extends InheritableThreadLocal {
   // Child threads get their own copy of the parent's map.
   @Override
   public final Object childValue(Object value) {
      Map map = (Map)value;
      // A parent with no map gives the child none rather than an empty map.
      if (map == null) {
         return null;
      } else {
         return new HashMap(map);
      }
   }
}
