package app.lifecycle.fetch;

import androidx.lifecycle.u796_2;

import app.base.BaseViewModel;

/**
 * Holds the service entry list that ServiceFragment fills and observes.
 */
public final class ServiceViewModel extends BaseViewModel {
    public final u796_2 items = new u796_2();
}
