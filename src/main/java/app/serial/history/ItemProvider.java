/*
 * Holds a row provider's type, used by CmdTreeAdapter for layout and binding, plus the view ids
 * that get click and long-click handlers.
 */
package app.serial.history;

import app.storage2.MdmUtils;
import ids.IdListInit;

public final class ItemProvider {
    public final int type;
    public final Object clickIds;
    public final Object longClickIds;

    public ItemProvider(int i) {
        this.type = i;
        this.clickIds = MdmUtils.wrapFuture(IdListInit.CLICK_IDS);
        this.longClickIds = MdmUtils.wrapFuture(IdListInit.LONG_CLICK_IDS);
    }
}
