package page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.u78d;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen with a presenter from createLayoutManager(), attached to this screen as its view
 * until the screen is destroyed. Its views are set up in setupViews().
 */
public abstract class RequestBuilder extends BaseToolbarActivity {

    public u78d presenter;
    // The toolbar as a plain view, for screens that hide it.
    public View mToolBar;

    public abstract u78d createLayoutManager();

    public abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createLayoutManager();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
        mToolBar = toolbar;
    }

    @Override
    public void onLayoutInflated() {
        setupViews();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
