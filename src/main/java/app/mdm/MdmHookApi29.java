package app.mdm;

import app.system.settings.ContextBase;

/**
 * The accessibility hooks HookManagerHolder picks on API 28, through FallbackPolicy; the hooks of ContextBase apply
 * unchanged there.
 */
public class MdmHookApi29 extends ContextBase {
}
