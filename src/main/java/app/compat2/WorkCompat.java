/*
 * Static one-line wrappers around platform and Material calls, each forwarding its arguments with
 * fixed extra values; the last two do nothing.
 */
package app.compat2;

import android.adservices.measurement.DeletionRequest;
import android.app.job.JobScheduler;
import android.content.pm.PackageInstaller;

import com.google.android.material.search.SearchBar;

public abstract class WorkCompat {

    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // Returns a scheduler view limited to this fixed namespace string.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void ensureDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void clearInstallerPackageName(PackageInstaller.SessionParams sessionParams) {
        sessionParams.setInstallerPackageName(null);
    }

    public static void setSearchBarHandwritingOffsets(SearchBar searchBar, float f, float f2) {
        // f becomes the left offset and f2 the right offset; top and bottom stay zero.
        searchBar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }

    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }
}
