/*
 * Exposes SecurityManager's protected getClassContext as public, returning the classes on the
 * current call stack.
 */
package app.logging;

public final class CallerClassSecurityManager extends SecurityManager {
   @Override
   public final Class[] getClassContext() {
      return super.getClassContext();
   }
}
