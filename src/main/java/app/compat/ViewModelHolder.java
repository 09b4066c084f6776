/*
 * Mutable holder for a single ViewModel reference, null until assigned.
 */
package app.compat;

import androidx.lifecycle.ViewModel;

public final class ViewModelHolder
{
    public ViewModel viewModel;
}
