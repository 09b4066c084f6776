/*
 * Touch listener that, on a press down (action 0), asks ImageLoader to open the input method for
 * the wrapped EditText under the given tag.
 */
package app.floatwindow;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.floatinput.ImageLoader;

public final class EditTextTouchListener implements View.OnTouchListener {
   public final EditText editText;
   public final String tag;

   public EditTextTouchListener(EditText editText, String tag) {
      this.editText = editText;
      this.tag = tag;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      EditText text = this.editText;
      if (event.getAction() == 0) {
         ImageLoader.openInputMethod(text, this.tag);
      }

      // Returning false leaves the event unconsumed, so the EditText still handles the touch
      // itself.
      return false;
   }
}
