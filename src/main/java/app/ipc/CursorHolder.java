/*
 * Mutable box holding one Cursor reference, public for callers to fill and read.
 */
package app.ipc;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
