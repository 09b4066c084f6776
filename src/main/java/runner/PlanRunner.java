package runner;

import java.util.List;

import schedule.DownloadPlan;

/** Runs a plan over its files in order; a null list means there is nothing to do. */
public final class PlanRunner implements Runnable {
    private final DownloadPlan plan;
    private final List files;

    public PlanRunner(DownloadPlan plan, List files) {
        this.plan = plan;
        this.files = files;
    }

    @Override
    public void run() {
        if (files == null) {
            return;
        }
        for (Object file : files) {
            plan.process(file);
        }
    }
}
