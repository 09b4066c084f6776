package device.power;

import java.util.List;

import win.regin.common.BaseEntity;

/**
 * Hands the server's answer to a power-config request to its listener on the main thread. flag 0
 * means the response carried a valid config (its data list); flag 1 a response that failed
 * dataRight(), reported with its code.
 */
public final class PowerNotifier implements Runnable {
    public final PowerListener owner;
    public final BaseEntity response;
    public final int flag;

    public PowerNotifier(PowerListener owner, BaseEntity response, int flag) {
        this.owner = owner;
        this.response = response;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (flag == 0) {
            owner.onSuccess((List) response.getData());
        } else {
            owner.onError(response.getCode());
        }
    }
}
