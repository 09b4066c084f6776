/*
 * Logger that discards every message and reports trace, debug, info, warn and error as disabled;
 * DelegatingLogger returns its single shared INSTANCE when no delegate is bound and nopWhenUnbound
 * is set.
 */
package app.logging;

import java.io.Serializable;

import app.logapi.Logger;

public final class NopLogger implements Logger, Serializable {
   /**
    * Holds no state, so this one instance can stand in for any number of loggers.
    */
   public static final NopLogger INSTANCE = new NopLogger();

   @Override
   public final boolean isTraceEnabled() {
      return false;
   }

   @Override
   public final boolean isDebugEnabled() {
      return false;
   }

   @Override
   public final void warn(String message) {
   }

   @Override
   public final void info(String message) {
   }

   @Override
   public final void debug(String message, Object value) {
   }

   @Override
   public final void error(String message, Throwable throwable) {
   }

   @Override
   public final String getName() {
      // Returns NOP whatever name was requested; DelegatingLogger still answers getName with its
      // own name.
      return "NOP";
   }

   @Override
   public final void trace(String message) {
   }

   @Override
   public final boolean isInfoEnabled() {
      return false;
   }

   @Override
   public final boolean isWarnEnabled() {
      return false;
   }

   @Override
   public final void warnWithException(String message, Exception exception) {
   }

   @Override
   public final boolean isErrorEnabled() {
      return false;
   }

   @Override
   public final void logWithArgument(String message, Integer status, Object argument) {
   }

   @Override
   public final void errorWithException(String message, Exception exception) {
   }
}
