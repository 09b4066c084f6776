package api;

import app.system.settings.ContextBase;

/**
 * The accessibility hooks HookManagerHolder picks on API 30, through DefaultSystemSettings; the hooks of ContextBase apply
 * unchanged there.
 */
public class MdmHookApi31 extends ContextBase {
}
