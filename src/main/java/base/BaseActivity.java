package base;

import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen with a presenter: createLayoutManager() builds it before the layout is set up,
 * and it is attached to this screen as its view until the screen is destroyed.
 */
public abstract class BaseActivity extends BaseToolbarActivity {

    public u78d viewModel;

    public abstract u78d createLayoutManager();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = createLayoutManager();
        viewModel.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLayoutInflated() {
        initView();
    }

    // This family's toolbar hook is initToolbar(); it keeps the default set-up.
    @Override
    public void hideToolbar() {
        initToolbar();
    }

    public void initToolbar() {
        super.hideToolbar();
    }

    @Override
    protected void onDestroy() {
        viewModel.detachView();
        super.onDestroy();
    }
}
