package mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import app.base.BaseToolbarActivity;

/**
 * Toolbar screen driven by a presenter: createPresenter() builds it before the layout is set up,
 * and it is attached to this screen as its view until the screen is destroyed.
 */
public abstract class RequestBuilder extends BaseToolbarActivity {

    public u78d mPresenter;
    public Context mContext;

    public abstract u78d createPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLayoutInflated() {
        initView();
    }

    public void hideProgress() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
