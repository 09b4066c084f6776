package suggestui;

import com.selrador.mdm.module.suggest.view.SuggestDetailActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers of the suggestion detail's ViewModelLazy: 0 the factory, 1 the store, 2 the creation extras,
 * all the activity's own.
 */
public final class DetailLambda implements Function0<Object> {
    public final SuggestDetailActivity activity;
    public final int which;

    public DetailLambda(SuggestDetailActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        switch (this.which) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
