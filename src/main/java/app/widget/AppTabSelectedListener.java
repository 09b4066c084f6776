package app.widget;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

/**
 * Runs the screen's action whenever a tab is selected; the screen reads the selected position
 * itself. Unselect and reselect are ignored. kind only tells the screens' listeners apart.
 */
public final class AppTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Function0 onSelected;

    public AppTabSelectedListener(int kind, Function0 onSelected) {
        this.kind = kind;
        this.onSelected = onSelected;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.onSelected.invoke();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
