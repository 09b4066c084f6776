package app.mdm.compat;

import app.system.settings.NavigationBarService;

/**
 * Android 12L: the Android 13 behaviour as is; it adds no overrides.
 */
public class MdmApi32 extends NavigationBarService {
}
