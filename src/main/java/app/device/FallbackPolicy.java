/*
 * Declares a policy type that adds nothing to MdmHookApi29.
 */
package app.device;

import app.mdm.MdmHookApi29;

public class FallbackPolicy extends MdmHookApi29 {
}
