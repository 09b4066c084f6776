/*
 * A view model holding one public, mutable integer count, starting at zero.
 */
package app.binding;

import app.base.BaseViewModel;

public final class ItemCounter extends BaseViewModel
{
    public int count;
}
