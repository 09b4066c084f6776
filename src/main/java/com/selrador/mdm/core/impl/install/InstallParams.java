/*
 * Chainable holder of install options: an APK path plus autoRun and downgrade flags. Each setter
 * returns this, as in new InstallParams().setApkPath(p).setAutoRun(true). Until set, the flags are
 * false and the path is null.
 */
package com.selrador.mdm.core.impl.install;

import androidx.annotation.Keep;

@Keep
public class InstallParams {
    private String apkPath;
    private boolean autoRun;
    private boolean downgrade;

    public String apkPath() {
        return apkPath;
    }

    public boolean autoRun() {
        return autoRun;
    }

    public boolean downgrade() {
        return downgrade;
    }

    public InstallParams setApkPath(String str) {
        apkPath = str;
        return this;
    }

    public InstallParams setAutoRun(boolean z) {
        autoRun = z;
        return this;
    }

    public InstallParams setDowngrade(boolean z) {
        downgrade = z;
        return this;
    }
}
