/*
 * Declares a final subclass of FallbackPolicy that adds no members.
 */
package app.usbcontrol;

import app.device.FallbackPolicy;

public final class NoOpUsbHook extends FallbackPolicy {
}
