package about;

import androidx.lifecycle.ViewModel;

/**
 * View model of the about screen. The screen's entries are fixed and built by the activity itself,
 * so the model holds no state; it only gives the screen the same lifecycle scope as the others.
 */
public final class AboutViewModel extends ViewModel {
}
