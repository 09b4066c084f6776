package pager;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

/**
 * Hands the newly selected page's index to onSelected, so a tab strip can follow swipes.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final Function1 onSelected;

    public PageCallback(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onPageSelected(int position) {
        onSelected.invoke(position);
    }
}
