package chat;

import android.view.View;

import com.selrador.mdm.module.av.chat.main.ChatMainActivity;

import app.device4.TextViewUtils;

/**
 * The four buttons of the chat screen, all aimed at the device id typed in the input: 0 audio call,
 * 1 video call, 2 watch the remote screen only, 3 remote control.
 */
public final class ChatMainClickListener implements View.OnClickListener {
    public final ChatMainActivity activity;
    public final int action;

    public ChatMainClickListener(ChatMainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        String targetId = TextViewUtils.getTextString(activity.getBinding().deviceIdInput);
        switch (action) {
            case 0:
                ChatMainActivity.startCallOrVideo(targetId, true, true);
                break;
            case 1:
                ChatMainActivity.startCallOrVideo(targetId, true, false);
                break;
            case 2:
                ChatMainActivity.startCallOrVideo(targetId, false, true);
                break;
            default:
                ChatMainActivity.startCallOrVideo(targetId, false, false);
                break;
        }
    }
}
