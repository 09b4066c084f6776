/*
 * App Startup initializer that stores the given context in the AppContext singleton, so later code
 * such as AppException can load string resources.
 */
package win.regin.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import app.context.AppContext;

public class MvvmInitializer implements Initializer {

    @Override
    public final Object create(Context context) {
        AppContext.getInstance().context = context;
        // It returns null as the created value and lists no dependencies.
        return null;
    }

    @Override
    public final List dependencies() {
        return Collections.EMPTY_LIST;
    }
}
