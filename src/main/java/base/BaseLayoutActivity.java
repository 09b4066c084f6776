package base;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen whose views are set up in initView(), once its layout is the content view.
 */
public abstract class BaseLayoutActivity extends BaseToolbarActivity {

    public abstract void initView();

    @Override
    public void onLayoutInflated() {
        initView();
    }
}
