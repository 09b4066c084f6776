/*
 * A coroutine context element keyed by DispatchRunnable.Key. When told of an exception on Android
 * versions before 9 (API 28), it passes the exception to the thread pre-handler. From API 28 on it
 * does nothing. The reflective lookup runs once and its result, found or not, is kept in a
 * volatile field.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutine.context.ContextElement;
import coroutine.exception.DispatchRunnable;
import coroutine.exception.LogPart;

/**
 * Below API 28, forwards the exception to the thread's uncaught-exception pre-handler, looked up once by reflection.
 */
public final class CompatUncaughtHandler extends ContextElement implements LogPart {

    /**
     * Starting as this marks "not looked up yet"; afterwards it holds the Method or null, so a
     * failed lookup is cached too and never retried.
     */
    private volatile Object _preHandler = this;

    public CompatUncaughtHandler() {
        super(DispatchRunnable.Key);
    }

    @Override
    public void notifyPreHandler(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Method method;
            Object preHandler = _preHandler;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                Method prepareCompatMethod = null;
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, because it is invoked below with a null
                    // receiver.
                    if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers()))
                        prepareCompatMethod = m;
                } catch (Throwable ignore) {
                }
                _preHandler = (method = prepareCompatMethod);
            }
            // A missing method, or a return value that is not an UncaughtExceptionHandler, leaves
            // the exception unforwarded. Errors thrown by invoke propagate to the caller.
            Object preHandler1 = method != null ? method.invoke(null) : null;
            Thread.UncaughtExceptionHandler handler = preHandler1 instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler1 : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
