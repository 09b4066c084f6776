/*
 * Runnable that sets a stored drawable as a view's background when it runs; both branches of the
 * kind switch make the same call, so kind does not change the result.
 */
package app.device4;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundSetter implements Runnable {
   public final Drawable drawable;
   public final int kind;
   public final View view;

   public BackgroundSetter(View view, Drawable drawable, int kind) {
      this.kind = kind;
      this.view = view;
      this.drawable = drawable;
   }

   public final void run() {
      switch (this.kind) {
         case 0:
            this.view.setBackground(this.drawable);
            break;
         default:
            this.view.setBackground(this.drawable);
      }

   }
}
