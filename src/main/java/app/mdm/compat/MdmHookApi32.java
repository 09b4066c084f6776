package app.mdm.compat;

import app.system.settings.ContextBase;

/**
 * The accessibility hooks HookManagerHolder picks on API 32; the hooks of ContextBase apply
 * unchanged there.
 */
public class MdmHookApi32 extends ContextBase {
}
