package model;

import app.base.BaseViewModel;

/**
 * The home screen's view model. It holds no state of its own: the screen observes the
 * AppLauncherShow table directly, and the model only ties that work to the screen's
 * view-model store.
 */
public final class LauncherViewModel extends BaseViewModel {
}
