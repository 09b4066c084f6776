package result;

import app.listener.StringCallbackStub;
import app.log.MdmDataUtils;

/**
 * Takes the modem's answer to a mode query that ends an AT chain and only logs it; nothing is
 * sent after it. The type says which chain asked (1: the data/voice SIM switch).
 */
public final class ModeCallback extends StringCallbackStub {
    public final int type;

    public ModeCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onResult(String result) {
        MdmDataUtils.log("AT mode (" + type + "): " + result);
    }

    @Override
    public final void onError(String error) {
        MdmDataUtils.log("AT mode query failed (" + type + "): " + error);
    }
}
