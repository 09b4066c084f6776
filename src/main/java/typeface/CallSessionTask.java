package typeface;

import android.graphics.Typeface;

/**
 * Waits for a font loaded in the background; DispatchTask hands it the typeface on the thread it
 * asked for.
 */
public interface CallSessionTask {
    void applyTypeface(Typeface typeface);
}
