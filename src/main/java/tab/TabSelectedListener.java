package tab;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener for screens that only react to a tab being selected.
 */
public interface TabSelectedListener extends TabLayout.OnTabSelectedListener {

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
