/*
 * Chooses the logger factory from mode: 1 gives a NamedLoggerFactory and any other value a
 * DefaultLoggerFactory built with 6; the factory is fixed once constructed.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;

import app.logapi.LoggerFactory;
import app.logimpl.DefaultLoggerFactory;

public final class LoggerContext {
   public final int mode;
   public final LoggerFactory factory;

   public LoggerContext(int mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            this.factory = new NamedLoggerFactory();
            new ConcurrentHashMap();
            new ThreadLocal();
            new InheritableMapThreadLocal();
            break;
         default:
            this.factory = new DefaultLoggerFactory(6);
            new ConcurrentHashMap();
      }

   }
}
