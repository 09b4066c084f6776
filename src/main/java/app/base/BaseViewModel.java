package app.base;

import androidx.lifecycle.ViewModel;

/**
 * Common supertype of the app's view models, so the view-model lazies can create any of them
 * through ViewModelProvider.
 */
public abstract class BaseViewModel extends ViewModel {
}
