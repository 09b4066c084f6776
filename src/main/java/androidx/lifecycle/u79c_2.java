package androidx.lifecycle;

/**
 * Holders merged by kind; ކ is the value held. A fetch owner (FloatWindowHelper.deliverResult)
 * receives its result there: the value, or the failure code in its place.
 */
public final class u79c_2 {
    public final int kind;
    public volatile Object ކ;

    public u79c_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The link span under a touch on a LinkTextView's text, or null: the touch point is moved into
     * the text's layout (padding and scroll taken off) and the span at that character is taken.
     */
    public static app.textlinks.LinkSpanTarget Ԯ(android.widget.TextView widget, android.text.Spannable buffer, android.view.MotionEvent event) {
        android.text.Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        app.textlinks.PressableUrlSpan[] spans = buffer.getSpans(offset, offset, app.textlinks.PressableUrlSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * Tells the room that this device refuses the call: refuseType says how (ChatSignalTask passes 1
     * for CallSession.refuse() and 0 for its remaining kinds). A null roomId means the room of the
     * current chat call, as for the other chat signals.
     */
    public static void ރ(int refuseType, String roomId) {
        if (roomId == null) {
            app.call.CallSession current = app.call.CallManager.getInstance().session;
            if (current != null) {
                roomId = current.roomId;
            }
        }
        com.selrador.mdm.core.entity.AvParamsEntity value = new com.selrador.mdm.core.entity.AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        value.setFromId(com.selrador.mdm.core.impl.mdm.manager.MdmManager.getInstance().getMdmId());
        value.setRefuseType(refuseType);
        com.selrador.mdm.core.entity.ActionDataEntity action = new com.selrador.mdm.core.entity.ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("refuse", value));
        app.mqtt3.MqttHolder.getInstance().publish(text.StringUtils.concat("mdm/system/developer/chat/", roomId), action.toString());
    }
}
