package task;

import com.amap.api.location.AMapLocationClient;

/**
 * Cleanup a screen registers for what it started; kind 5 stops and releases a location client.
 */
public final class ClientStopTask implements Runnable {
    public final int kind;
    public final Object target;

    public ClientStopTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                AMapLocationClient client = (AMapLocationClient) target;
                client.stopLocation();
                client.onDestroy();
                return;
            }
            default:
                throw new IllegalStateException("no cleanup of kind " + kind);
        }
    }
}
