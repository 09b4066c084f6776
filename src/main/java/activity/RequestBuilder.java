package activity;

import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen with a view model from createViewModel(), attached to this screen as its view
 * until the screen is destroyed. setupToolbar() runs after the subclass's onCreate, so it may use
 * what onCreate read from the intent.
 */
public abstract class RequestBuilder extends BaseToolbarActivity {

    public u78d viewModel;

    public abstract u78d createViewModel();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = createViewModel();
        viewModel.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLayoutInflated() {
        initViews();
    }

    // This family's toolbar hook is setupToolbar(); it keeps the default set-up.
    @Override
    public void hideToolbar() {
        setupToolbar();
    }

    public void setupToolbar() {
        super.hideToolbar();
    }

    @Override
    protected void onDestroy() {
        viewModel.detachView();
        super.onDestroy();
    }
}
