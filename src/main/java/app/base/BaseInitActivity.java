package app.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar screen that loads its data once the views are set up: initData() runs at the end of
 * onCreate, after onLayoutInflated().
 */
public abstract class BaseInitActivity extends BaseToolbarActivity {

    // Stop tasks for work the screen started (a location client, ...), run when it is destroyed.
    public final List<Runnable> cleanupRegistry = new ArrayList<>();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        for (Runnable task : cleanupRegistry) {
            task.run();
        }
        cleanupRegistry.clear();
        super.onDestroy();
    }
}
