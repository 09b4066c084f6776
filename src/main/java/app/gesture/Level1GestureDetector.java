package app.gesture;

import com.lzf.easyfloat.data.FloatConfig;

import app.floatholder.FloatHolder;
import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;

/**
 * Work posted to a view; kind 26 creates a floating window once the activity's content view is
 * laid out (its window token exists then) and registers it under its tag.
 */
public final class Level1GestureDetector implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public Level1GestureDetector(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26: {
                FloatHolder pending = (FloatHolder) target;
                FloatViewHolder holder = (FloatViewHolder) arg;
                FloatConfig config = (FloatConfig) pending.config;
                if (holder.createWindow()) {
                    String tag = config.getFloatTag();
                    FloatManager.floatWindows.put(tag == null ? "default" : tag, holder);
                }
                return;
            }
            default:
                throw new IllegalStateException("no task of kind " + kind);
        }
    }
}
