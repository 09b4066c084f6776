package about;

import com.selrador.mdm.module.info.about.AboutActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hands off to the activity for its view model: id 1 gives the store, 0 the factory and any other id
 * the creation extras. The activity is asked at create time, not when this is constructed.
 */
public final class AboutViewModelProvider extends Lambda implements Function0 {
    public final int id;
    public final AboutActivity activity;

    public AboutViewModelProvider(AboutActivity activity, int id) {
        super(0);
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 1:
                return activity.getViewModelStore();
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
