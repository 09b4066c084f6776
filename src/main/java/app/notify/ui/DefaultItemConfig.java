/*
 * Final, empty subclass of BaseViewModel that adds no state or behavior.
 */
package app.notify.ui;

import app.base.BaseViewModel;

public final class DefaultItemConfig extends BaseViewModel{
}
