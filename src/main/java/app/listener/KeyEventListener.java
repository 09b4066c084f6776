/*
 * Single-method listener that receives each KeyEvent passed to it by callers.
 */
package app.listener;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(KeyEvent keyEvent);
}
