package app.base;

import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import app.mqtt3.MqttHolder;

/**
 * Toolbar screen with a presenter from createBarConfig(), attached to this screen as its view
 * until the screen is destroyed. Its views are set up in initView().
 */
public abstract class BaseMvpActivity extends BaseToolbarActivity {

    public u78d presenter;

    public abstract u78d createBarConfig();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createBarConfig();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLayoutInflated() {
        initView();
    }

    /**
     * Drops the MQTT client once it has been disconnected, so the next connection is made afresh
     * for the device's new registration.
     */
    public void clearSession() {
        MqttHolder.getInstance().client = null;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
