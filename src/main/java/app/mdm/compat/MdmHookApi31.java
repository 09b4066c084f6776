package app.mdm.compat;

import app.system.settings.ContextBase;

/**
 * The accessibility hooks HookManagerHolder picks on API 31; the hooks of ContextBase apply
 * unchanged there.
 */
public class MdmHookApi31 extends ContextBase {
}
