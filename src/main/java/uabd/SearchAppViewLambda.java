package uabd;

import com.selrador.mdm.core.store.view.SearchAppActivity;

import u1015.u37f_2;
import ueb0.u620_2;

/**
 * Each instance always forwards to one activity method chosen by which. Any value other than 0 or
 * 1 takes the last branch.
 */
public final class SearchAppViewLambda extends u620_2 implements u37f_2 {

    public final int which;

    public final SearchAppActivity activity;

    public SearchAppViewLambda(SearchAppActivity searchAppActivity, int i) {
        super(0);
        this.which = i;
        this.activity = searchAppActivity;
    }

    @Override
    public final Object Ϳ() {
        int i = this.which;
        SearchAppActivity searchAppActivity = this.activity;
        switch (i) {
            case 0:
                return searchAppActivity.ՠ();
            case 1:
                return searchAppActivity.ށ();
            default:
                return searchAppActivity.ֈ();
        }
    }
}
