package common;

import android.content.Context;

import com.selrador.mdm.module.config.ui.MdmFunctionActivity;

import java.util.List;

import task.TaskBuilder;

/**
 * Puts an AnnoManager listing into the function screen's tree list. kind tells the request apart:
 * 0 the first group listing, 1 the group listing again after the search text was cleared, 2 the
 * methods matching a submitted search. Every kind replaces what the list showed before.
 */
public final class GroupListCallback implements TaskBuilder {
    public final MdmFunctionActivity activity;
    public final int kind;

    public GroupListCallback(MdmFunctionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(List result) {
        // The listing is posted to the main thread; the screen may be gone by then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getMAdapter().setNewData(result);
        if (kind != 0) {
            // A new listing starts from its first row rather than where the old one was scrolled to.
            activity.getViewBinding().rvFunction.scrollToPosition(0);
        }
    }

    /**
     * Labels are resolved in the screen's own context, so they follow its locale.
     */
    @Override
    public Context getBuilder() {
        return activity;
    }
}
