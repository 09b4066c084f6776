package app.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.u78d;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen with a view model from createViewModelFactory(), attached to this screen as its
 * view until the screen is destroyed. Its views are set up in initViews().
 */
public abstract class BaseActivity extends BaseToolbarActivity {

    public u78d viewModel;
    // The toolbar as a plain view, for screens that hide it.
    public View mToolBar;

    public abstract u78d createViewModelFactory();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = createViewModelFactory();
        viewModel.attachView(this);
        super.onCreate(savedInstanceState);
        mToolBar = toolbar;
    }

    @Override
    public void onLayoutInflated() {
        initViews();
    }

    @Override
    protected void onDestroy() {
        viewModel.detachView();
        super.onDestroy();
    }
}
