package uabd;

import com.selrador.mdm.core.store.view.SearchAppActivity;

import u1015.u37f_2;
import app.util.functional.u781_2;

/**
 * which is fixed per instance, so an instance always runs the same branch. Both branches return
 * the same unitValue.
 */
public final class SearchAppStateLambda implements u37f_2 {

    public final int which;

    public final SearchAppActivity activity;

    public SearchAppStateLambda(SearchAppActivity searchAppActivity, int i) {
        this.which = i;
        this.activity = searchAppActivity;
    }

    // 0 shows the progress, any other value dismisses it
    @Override
    public final Object Ϳ() {
        u781_2 unitValue = u781_2.Ϳ;
        SearchAppActivity searchAppActivity = this.activity;
        switch (this.which) {
            case 0:
                u287.u52c_2[] delegatedProperties = SearchAppActivity.bindingProperties;
                searchAppActivity.showProgress();
                return unitValue;
            default:
                u287.u52c_2[] delegatedProperties2 = SearchAppActivity.bindingProperties;
                searchAppActivity.dismissProgress();
                return unitValue;
        }
    }
}
