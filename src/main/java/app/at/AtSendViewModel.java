package app.at;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.device3.DeviceModelManager;
import app.listener.StringCallbackStub;
import toast.ToastUtil;
import util.MainHandler;

/**
 * Sends one AT command typed on the AT screen to the modem of a SIM slot. The modem's reply, or
 * the error text, is posted to reply and shown as a toast. The modem is waited for off the main
 * thread.
 */
public final class AtSendViewModel extends BaseViewModel {
    public final MutableLiveData<String> reply = new MutableLiveData<String>();

    /**
     * slot is the SIM slot (0 for SIM 1). The command goes as typed: an empty one is refused by
     * DeviceControl, whose error text is then empty and shows no toast.
     */
    public void sendAt(int slot, String command) {
        MainHandler.executor().execute(() -> DeviceModelManager.getInstance().handleEvent(slot, command, new StringCallbackStub() {
            @Override
            public void onResult(String result) {
                show(result);
            }

            @Override
            public void onError(String error) {
                show(error);
            }
        }));
    }

    private void show(String text) {
        reply.postValue(text);
        if (text != null && !text.isEmpty()) {
            MainHandler.handler.post(() -> ToastUtil.showToast(text));
        }
    }
}
