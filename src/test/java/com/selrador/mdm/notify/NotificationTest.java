package com.selrador.mdm.notify;

import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;

import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.notify.NotificationActivity;
import com.selrador.mdm.core.notify.NotificationListActivity;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.core.service.MdmMainService;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.widget.textview.LinkTextView;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.logging.BaseScreen;
import app.textlinks.PressableUrlSpan;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Rule
    public StandInBackend server = new StandInBackend();

    /**
     * A pushed message opens its detail screen with title and content; the web address in the
     * content is a link a tap opens, and "read" sends the read receipt for this message.
     */
    @Test
    public void pushedMessageShowsItsLinkAndSendsTheReceipt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mdmId = MdmManager.getInstance().getMdmId();
        Robolectric.buildService(MdmMainService.class).get().messageArrived("mdm/msg/" + mdmId, new MqttMessage(
                "{\"id\":\"m75\",\"title\":\"Notice\",\"content\":\"https://example.org/guide is the guide\",\"isUnread\":true,\"time\":1}"
                        .getBytes(StandardCharsets.UTF_8)));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, opened[0]).setup().get();
        assertEquals("Notice", screen.getBinding().notificationTitle.getText().toString());
        LinkTextView content = screen.getBinding().notificationContent;
        assertEquals("https://example.org/guide is the guide", content.getText().toString());

        // A quick tap on the link: the view's movement method finds the span under the touch.
        PressableUrlSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), PressableUrlSpan.class)[0];
        long now = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, content.getTotalPaddingLeft() + 1, content.getTotalPaddingTop() + 1, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, content.getTotalPaddingLeft() + 1, content.getTotalPaddingTop() + 1, 0));
        assertTrue(content.touchSpanHit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LinkTextView.clickDelay + 50));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link.getURL(), view.getDataString());

        screen.getBinding().sendReadState.performClick();
        waitFor(() -> server.backend.device(mdmId) != null && !server.backend.device(mdmId).uploads("v1/deviceMessage/read").isEmpty());
        assertTrue(server.backend.device(mdmId).uploads("v1/deviceMessage/read").toString().contains("m75"));
        assertFalse(unread("m75"));
    }

    /** The inbox lists the stored messages newest first and sends one receipt for the unread ones, which are read from then on. */
    @Test
    public void inboxListsNewestFirstAndMarksTheUnreadRead() throws Exception {
        store(new NotificationEntity("old", "Old", "read before", false, 1_000L));
        store(new NotificationEntity("new", "New", "not read yet", true, 2_000L));

        NotificationListActivity inbox = (NotificationListActivity) Device.start("activity", NotificationListActivity.class.getName());
        waitFor(() -> inbox.adapter.getData().size() == 2);
        assertEquals("new", ((NotificationEntity) inbox.adapter.getData().get(0)).getId());
        assertEquals("old", ((NotificationEntity) inbox.adapter.getData().get(1)).getId());

        String mdmId = MdmManager.getInstance().getMdmId();
        waitFor(() -> server.backend.device(mdmId) != null && !server.backend.device(mdmId).uploads("v1/deviceMessage/read").isEmpty());
        assertEquals("[{\"ids\":[\"new\"]}]", server.backend.device(mdmId).uploads("v1/deviceMessage/read").toString());
        assertFalse(unread("new"));
    }

    /** Rules: an inbox with nothing unread sends no receipt; a detail screen opened without its message shows nothing and sends none. */
    @Test
    public void nothingUnreadSendsNoReceipt() throws Exception {
        store(new NotificationEntity("seen", "Seen", "read", false, 1_000L));
        NotificationListActivity inbox = (NotificationListActivity) Device.start("activity", NotificationListActivity.class.getName());
        waitFor(() -> inbox.adapter.getData().size() == 1);

        NotificationActivity empty = (NotificationActivity) Device.start("activity", NotificationActivity.class.getName());
        assertEquals("", empty.getBinding().notificationTitle.getText().toString());
        empty.getBinding().sendReadState.performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        MdmBackend.Device device = server.backend.device(MdmManager.getInstance().getMdmId());
        assertTrue(device == null || device.uploads("v1/deviceMessage/read").isEmpty());
    }

    private static void store(NotificationEntity entity) {
        BaseScreen.database.getDownloadRequest().insertAdapter.insert(entity);
    }

    private static boolean unread(String id) {
        try (Cursor cursor = BaseScreen.database.query("SELECT isUnread FROM NotificationEntity WHERE id = ?", new Object[]{id})) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0) != 0;
        }
    }
}
