/*
 * Concrete settings class that adds no members and inherits all behaviour from its superclass.
 */
package app.device2;

import api.MdmHookApi31;

public class DefaultSystemSettings extends MdmHookApi31 {
}
