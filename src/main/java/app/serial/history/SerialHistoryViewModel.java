/*
 * Empty view model that SerialHistoryDialog resolves through its ViewModelLazy.
 */
package app.serial.history;

import app.base.BaseViewModel;

public final class SerialHistoryViewModel extends BaseViewModel {
}
