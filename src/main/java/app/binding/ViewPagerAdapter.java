/*
 * A pager adapter that serves fragments from a list given at construction, so position i yields
 * element i.
 */
package app.binding;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

public final class ViewPagerAdapter extends FragmentStateAdapter
{
    public final int variant;
    /**
     * Held as passed, not copied, so later changes to the list show up in both methods.
     */
    public final List fragments;

    public ViewPagerAdapter(FragmentActivity fragmentHost, List list, int n)
    {
        super(fragmentHost);
        this.variant = n;
        fragments = list;
    }

    @Override
    public final Fragment createFragment(int i)
    {
        // Variants 0 and 1 read through List. Any other variant casts to ArrayList, so the list
        // must be one or the cast throws ClassCastException.
        switch (this.variant)
        {
            case 0:
                // Returns the stored instance itself. An index outside 0 to size-1 throws
                // IndexOutOfBoundsException.
                return (Fragment) fragments.get(i);
            case 1:
                return (Fragment) fragments.get(i);
            default:
                return (Fragment) ((ArrayList) fragments).get(i);
        }
    }

    /**
     * The list size bounds the positions the pager asks createFragment for.
     */
    @Override
    public final int getItemCount()
    {
        switch (this.variant)
        {
            case 0:
                return fragments.size();
            case 1:
                return fragments.size();
            default:
                return ((ArrayList) fragments).size();
        }
    }
}
