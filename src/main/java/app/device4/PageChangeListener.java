/*
 * Forwards the index of each newly selected ViewPager2 page to a ValueListener as an Integer,
 * after the base callback runs.
 */
package app.device4;

import androidx.viewpager2.widget.ViewPager2;

import app.callback.ValueListener;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final ValueListener listener;

   public PageChangeListener(ValueListener listener) {
      this.listener = listener;
   }

   public final void onPageSelected(int position) {
      super.onPageSelected(position);
      Integer page = position;
      this.listener.onValue(page);
   }
}
