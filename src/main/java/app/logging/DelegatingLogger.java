/*
 * Logger handed out by name whose every call is forwarded to the Logger from resolveDelegate, so a
 * delegate set later in the volatile delegate field takes over without replacing the instances
 * callers hold. Until then calls go either to NopLogger or to one lazily built queueing log.Logger
 * that shares the factory's event queue. Equality and hash code use only the name.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import app.logapi.Logger;
import log.LogRecord;

public final class DelegatingLogger implements Logger {
   /**
    * Volatile so a delegate set on one thread is seen by loggers used on others.
    */
   public volatile Logger delegate;
   /**
    * Null until detectLogMethod first runs, then caches its answer.
    */
   public Boolean hasLogMethod;
   public Method logMethod;
   public log.Logger fallbackLogger;
   public final String name;
   public final LinkedBlockingQueue eventQueue;
   /**
    * Fixed at construction, so later changes to the factory's flag don't reach this logger.
    */
   public final boolean nopWhenUnbound;

   public DelegatingLogger(String name, LinkedBlockingQueue eventQueue, boolean nopWhenUnbound) {
      this.name = name;
      this.eventQueue = eventQueue;
      this.nopWhenUnbound = nopWhenUnbound;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         if (obj != null) {
            Class otherClass = obj.getClass();
            if (DelegatingLogger.class == otherClass) {
               DelegatingLogger other = (DelegatingLogger)obj;
               // Two loggers with the same name are equal even when their delegates differ,
               // matching hashCode below.
               if (!this.name.equals(other.name)) {
                  return false;
               }

               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final boolean isTraceEnabled() {
      return this.resolveDelegate().isTraceEnabled();
   }

   @Override
   public final boolean isDebugEnabled() {
      return this.resolveDelegate().isDebugEnabled();
   }

   @Override
   public final void warn(String message) {
      this.resolveDelegate().warn(message);
   }

   @Override
   public final void info(String message) {
      this.resolveDelegate().info(message);
   }

   @Override
   public final void debug(String message, Object arg) {
      this.resolveDelegate().debug(message, arg);
   }

   @Override
   public final void error(String message, Throwable error) {
      this.resolveDelegate().error(message, error);
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final void trace(String message) {
      this.resolveDelegate().trace(message);
   }

   @Override
   public final boolean isInfoEnabled() {
      return this.resolveDelegate().isInfoEnabled();
   }

   @Override
   public final boolean isLevelEnabled(int level) {
      return this.resolveDelegate().isLevelEnabled(level);
   }

   @Override
   public final boolean isWarnEnabled() {
      return this.resolveDelegate().isWarnEnabled();
   }

   @Override
   public final void warnWithException(String message, Exception error) {
      this.resolveDelegate().warnWithException(message, error);
   }

   @Override
   public final boolean isErrorEnabled() {
      return this.resolveDelegate().isErrorEnabled();
   }

   @Override
   public final void logWithArgument(String message, Integer level, Object arg) {
      this.resolveDelegate().logWithArgument(message, level, arg);
   }

   @Override
   public final void errorWithException(String message, Exception error) {
      this.resolveDelegate().errorWithException(message, error);
   }

   // Until a delegate is bound, either drops everything or queues events for later replay.
   public final Logger resolveDelegate() {
      if (this.delegate != null) {
         return this.delegate;
      } else if (this.nopWhenUnbound) {
         return NopLogger.INSTANCE;
      } else {
         // The queueing logger is built once and reused; it records this logger as owner and its
         // name as tag.
         if (this.fallbackLogger == null) {
            log.Logger queueingLogger = new log.Logger();
            queueingLogger.owner = this;
            queueingLogger.tag = this.name;
            queueingLogger.queue = this.eventQueue;
            this.fallbackLogger = queueingLogger;
         }

         return this.fallbackLogger;
      }
   }

   public final boolean detectLogMethod() {
      Boolean cached = this.hasLogMethod;
      if (cached != null) {
         // Later calls return the cached result even if the delegate changes.
         return cached;
      }
      try {
         // Requires a bound delegate, since it calls getClass on it; getMethod finds only public
         // log(LogRecord) methods, including inherited ones.
         this.logMethod = this.delegate.getClass().getMethod("log", LogRecord.class);
         this.hasLogMethod = Boolean.TRUE;
      } catch (NoSuchMethodException e) {
         this.hasLogMethod = Boolean.FALSE;
      }
      return this.hasLogMethod;
   }
}
