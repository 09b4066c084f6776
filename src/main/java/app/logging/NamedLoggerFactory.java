/*
 * Hands out one DelegatingLogger per name, creating it on first request under the instance lock;
 * every logger shares this factory's event queue, and each takes the current enabled flag as its
 * nopWhenUnbound setting, so later changes to enabled affect only loggers created afterwards.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.logapi.Logger;
import app.logapi.LoggerFactory;

public final class NamedLoggerFactory implements LoggerFactory {
   public volatile boolean enabled = false;
   public final ConcurrentHashMap loggers = new ConcurrentHashMap();
   public final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();

   @Override
   public final synchronized Logger getLogger(String name) {
      DelegatingLogger logger = (DelegatingLogger)this.loggers.get(name);
      if (logger == null) {
         logger = new DelegatingLogger(name, this.eventQueue, this.enabled);
         this.loggers.put(name, logger);
      }

      return logger;
   }
}
