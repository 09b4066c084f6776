package app.at;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.device3.DeviceModelManager;
import app.listener.StringCallbackStub;

/**
 * Sends one AT command typed on the AT screen to the modem of a SIM slot. The modem's reply, or
 * the error text, is posted to reply; the modem answers on a binder thread.
 */
public final class AtSendViewModel extends BaseViewModel {
    public final MutableLiveData<String> reply = new MutableLiveData<String>();

    /**
     * slot is the SIM slot (0 for SIM 1). An empty command is not sent.
     */
    public void sendAt(int slot, String command) {
        if (command == null || command.trim().isEmpty()) {
            return;
        }
        DeviceModelManager.getInstance().handleEvent(slot, command.trim(), new StringCallbackStub() {
            @Override
            public void onResult(String result) {
                reply.postValue(result);
            }

            @Override
            public void onError(String error) {
                reply.postValue(error);
            }
        });
    }
}
