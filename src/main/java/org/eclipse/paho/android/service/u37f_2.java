package org.eclipse.paho.android.service;

import android.content.Intent;

import app.context.AppContext;
import utils.ToastRequest;

/**
 * Runnables merged by kind. Kind 4 hides the toast on screen before the next is shown; kinds 13-15
 * are TimeChangeWorker's daily traffic, power and usage-time reports; kind 24
 * goes home from a page the policy forbids. A
 * runnable made from an enqueue result pair (kind -1) is what runs when a download was enqueued
 * without error: the download's own listeners report it, so it has nothing to add.
 */
public final class u37f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u37f_2(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public u37f_2(Object enqueued) {
        this.kind = -1;
        this.target = enqueued;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case -1:
                return;
            case 4:
                ToastRequest.cancel();
                return;
            case 13:
                app.report.DeviceStatsReport.uploadTraffic();
                return;
            case 14:
                app.report.DeviceStatsReport.uploadPower();
                return;
            case 15:
                app.report.DeviceStatsReport.uploadUsageTime();
                return;
            case 24: {
                // An accessibility hook found a page the policy forbids (wallpaper, unknown
                // sources, share chooser): leave it for the home screen.
                Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().context.startActivity(home);
                return;
            }
            default:
                throw new IllegalStateException("no task of kind " + this.kind);
        }
    }
}
