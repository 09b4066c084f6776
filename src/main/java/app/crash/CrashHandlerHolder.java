/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package app.crash;

public final class CrashHandlerHolder {
}
