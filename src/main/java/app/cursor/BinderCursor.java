package app.cursor;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

/** Hands a binder to a query caller through the cursor's extras, under "binder". */
public final class BinderCursor extends MatrixCursor {
    private final Bundle extras = new Bundle();

    public BinderCursor(IBinder binder) {
        super(new String[]{"binder"});
        extras.putBinder("binder", binder);
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
