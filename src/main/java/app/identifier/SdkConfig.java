/*
 * Holds an enable flag and a target SDK level; the defaults are enabled and 0.
 */
package app.identifier;

public final class SdkConfig {
    public boolean enabled;
    public int targetSdk;

    public SdkConfig() {
        this.enabled = true;
        this.targetSdk = 0;
    }
}
