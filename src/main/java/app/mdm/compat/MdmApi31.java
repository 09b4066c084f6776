package app.mdm.compat;

/**
 * Android 12: the Android 12L behaviour as is; it adds no overrides.
 */
public class MdmApi31 extends MdmApi32 {
}
