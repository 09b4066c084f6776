package com.selrador.mdm.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.service.MdmMainService;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.host.StandIns;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;
import com.selrador.mdm.module.av.chat.main.ChatMainActivity;
import com.selrador.mdm.module.av.service.ControlForegroundService;
import com.selrador.mdm.module.av.video.ControlVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.audiocall.AudioCallFragment;
import app.call.CallManager;
import app.call.CallSession;
import app.call.DispatchRunnable;
import app.network.api.ServerHosts;
import kiosk.KioskSettings;
import org.webrtc.SessionDescription;
import standin.mdm.CallPeer;

/**
 * Calls and remote assistance with a console at the other end: the device's MQTT channel runs
 * against the in-JVM broker, and the console is a second client on it (CallPeer).
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private Application app;
    private String mdmId;
    private ServiceController<MdmMainService> channel;
    private CallPeer console;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIns.start();
        Device.boot();
        mdmId = MdmManager.getInstance().getMdmId();
        StandIns.backend.register(mdmId, "c1");
        StandIns.subscriptions.clear();
        MdmConfigFunction.INSTANCE.setMdmServiceEnable();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        channel = Robolectric.buildService(MdmMainService.class, started[0]).create();
        assertTrue(waitFor(() -> StandIns.subscriptions.contains(mdmId + " mdm/system/developer/control/" + mdmId)));
        CallManager.getInstance().session = null;
    }

    @After
    public void tearDown() throws Exception {
        if (console != null) {
            console.close();
        }
        channel.destroy();
        CallManager.getInstance().session = null;
    }

    /** The chat screen starts a call or a control session with the typed console; an empty id starts nothing. */
    @Test
    public void chatScreenStartsTheChosenMode() throws Exception {
        ChatMainActivity screen = (ChatMainActivity) Device.start("activity", ChatMainActivity.class.getName());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        screen.getBinding().audioCallButton.performClick();
        assertEquals(app.getString(R.string.input_required_parameters), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        screen.getBinding().deviceIdInput.setText("console-80");
        screen.getBinding().audioCallButton.performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("console-80", call.getStringExtra("targetId"));
        assertTrue(call.getBooleanExtra("isOutGoing", false));
        assertTrue(call.getBooleanExtra("modeOnly", false));

        screen.getBinding().remoteControlButton.performClick();
        Intent control = shadowOf(app).getNextStartedActivity();
        assertEquals(ControlVideoActivity.class.getName(), control.getComponent().getClassName());
        assertFalse(control.getBooleanExtra("modeOnly", true));
    }

    /**
     * An audio call invites the console; once it answers, the device offers its media and the
     * two exchange SDP and ICE over mdm/system/developer/chat/; the call shows connected, and
     * hanging up tells the console and closes the screen.
     */
    @Test
    public void audioCallExchangesSdpAndIceAndHangsUp() throws Exception {
        console = new CallPeer("tcp://" + System.getProperty(ServerHosts.BROKER), "console-81");
        CallSingleActivity screen = Robolectric.buildActivity(CallSingleActivity.class, callIntent("console-81")).setup().get();

        assertTrue(waitFor(() -> console.got("chat", "invite")));
        CallSession session = CallManager.getInstance().session;
        assertTrue(waitFor(() -> session.state == 5 && console.got("chat", "iceCandidate")));
        DispatchRunnable media = (DispatchRunnable) session.peerClient.target;
        assertTrue(waitFor(() -> remoteDescription(media, "console-81") != null));
        assertEquals(SessionDescription.Type.ANSWER, remoteDescription(media, "console-81").type);
        String offer = console.received.stream().filter(line -> line.startsWith("chat offer ")).findFirst().get();
        assertTrue(offer, offer.contains("m=audio") && offer.contains("a=msid:") && !offer.contains("m=video") && offer.contains("\"fromId\":\"" + mdmId + "\""));
        // The device's candidate is a host address of this machine on a port it bound, not the console's.
        String candidate = console.received.stream().filter(line -> line.startsWith("chat iceCandidate ")).findFirst().get();
        assertTrue(candidate, candidate.contains(" typ host") && !candidate.contains(" 9 typ"));
        AudioCallFragment page = (AudioCallFragment) screen.currentFragment;
        assertEquals(View.VISIBLE, page.outgoingContainer.getVisibility());
        assertEquals(View.GONE, page.descriptionText.getVisibility());

        page.outgoingHangupView.performClick();
        assertTrue(waitFor(() -> console.got("chat", "leave") && screen.isFinishing()));
        assertEquals(1, session.state);
    }

    /**
     * The called side: a console's invite opens the call screen ringing and the console hears
     * it ring; accept joins and the console's offer is answered. The console sends no media and the
     * WebRTC stand-in runs no ICE checks, so the call stays accepted, not connected.
     */
    @Test
    public void consoleCallIsAnsweredOnAccept() throws Exception {
        console = new CallPeer("tcp://" + System.getProperty(ServerHosts.BROKER), "console-in");
        com.google.gson.JsonObject invite = new com.google.gson.JsonObject();
        invite.addProperty("inviteId", "console-in");
        invite.addProperty("modeOnly", true);
        console.send("chat", mdmId, "invite", invite);
        Intent[] opened = new Intent[1];
        assertTrue(waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(CallSingleActivity.class.getName())));
        assertFalse(opened[0].getBooleanExtra("isOutGoing", true));
        assertTrue(waitFor(() -> console.got("chat", "ring")));
        CallSingleActivity screen = Robolectric.buildActivity(CallSingleActivity.class, opened[0]).setup().get();
        AudioCallFragment page = (AudioCallFragment) screen.currentFragment;
        assertEquals(View.VISIBLE, page.incomingContainer.getVisibility());

        page.acceptView.performClick();
        CallSession session = CallManager.getInstance().session;
        assertTrue(waitFor(() -> console.got("chat", "answer")));
        String answer = console.received.stream().filter(line -> line.startsWith("chat answer ")).findFirst().get();
        // The console only receives: the device's answer sends its audio.
        assertTrue(answer, answer.contains("m=audio") && answer.contains("a=sendonly"));
        assertEquals(SessionDescription.Type.OFFER, remoteDescription((DispatchRunnable) session.peerClient.target, "console-in").type);
        assertEquals(3, session.state);
    }

    /** Rules: a busy console's refusal ends the call; an unanswered call is cancelled after 30 s. */
    @Test
    public void refusedOrUnansweredCallEnds() throws Exception {
        console = new CallPeer("tcp://" + System.getProperty(ServerHosts.BROKER), "console-busy");
        console.onInvite = "refuse";
        CallSingleActivity refused = Robolectric.buildActivity(CallSingleActivity.class, callIntent("console-busy")).setup().get();
        assertTrue(waitFor(refused::isFinishing));
        assertEquals(1, CallManager.getInstance().session.state);

        console.onInvite = null;
        CallManager.getInstance().session = null;
        CallSingleActivity unanswered = Robolectric.buildActivity(CallSingleActivity.class, callIntent("console-busy")).setup().get();
        assertTrue(waitFor(() -> console.received.stream().filter(line -> line.startsWith("chat invite ")).count() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(waitFor(() -> console.got("chat", "cancel") && unanswered.isFinishing()));
    }

    /**
     * A control session invites the console over mdm/system/developer/control/ and runs in
     * ControlForegroundService; the console takes it and SDP and ICE go both ways; the screen has its
     * renderer and, with no media flowing, never shows it connected. When the console leaves, the
     * service is stopped, which ends the session.
     */
    @Test
    public void controlSessionSignalsAndEndsWhenTheConsoleLeaves() throws Exception {
        console = new CallPeer("tcp://" + System.getProperty(ServerHosts.BROKER), "console-82");
        Intent intent = new Intent(app, ControlVideoActivity.class).putExtra("targetId", "console-82")
                .putExtra("isOutGoing", true).putExtra("modeOnly", false);
        ControlVideoActivity screen = Robolectric.buildActivity(ControlVideoActivity.class, intent).setup().get();
        Intent started = service(true, ControlForegroundService.class);
        ServiceController<ControlForegroundService> service = Robolectric.buildService(ControlForegroundService.class, started).create().startCommand(0, 1);
        assertTrue(KioskSettings.controller.enabled);

        DispatchRunnable media = (DispatchRunnable) ((app.call2.CallSession2) remote.CallManager.getInstance().session).signaling.target;
        assertTrue(waitFor(() -> remoteDescription(media, "console-82") != null && console.got("control", "iceCandidate")));
        assertEquals(SessionDescription.Type.ANSWER, remoteDescription(media, "console-82").type);
        assertTrue(console.received.stream().anyMatch(line -> line.startsWith("control offer ") && line.contains("m=video")));
        assertEquals("console-82", screen.getTitle().toString());
        // The screen's binding: the session's renderer in videoLayout.
        assertTrue(((android.view.ViewGroup) screen.findViewById(R.id.videoLayout)).getChildAt(0) instanceof org.webrtc.SurfaceViewRenderer);
        assertTrue(console.got("control", "invite"));
        assertTrue(console.received.toString().contains("\"modeOnly\":false"));

        com.google.gson.JsonObject leave = new com.google.gson.JsonObject();
        leave.addProperty("userId", "console-82");
        console.send("control", mdmId, "leave", leave);
        service(false, ControlForegroundService.class);
        service.destroy();
        assertFalse(KioskSettings.controller.enabled);
        assertNull(remote.CallManager.getInstance().session);
        assertTrue(waitFor(() -> console.got("control", "leave")));
    }

    /** Rules: a control session's minute check finds the console offline (the server does not know it): the session ends. */
    @Test
    public void controlSessionEndsWhenTheConsoleIsOffline() throws Exception {
        Intent intent = new Intent(app, ControlVideoActivity.class).putExtra("targetId", "console-gone").putExtra("modeOnly", true);
        ControlVideoActivity screen = Robolectric.buildActivity(ControlVideoActivity.class, intent).setup().get();
        assertFalse(KioskSettings.controller.enabled);
        ServiceController<ControlForegroundService> service = Robolectric.buildService(ControlForegroundService.class,
                service(true, ControlForegroundService.class)).create().startCommand(0, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        service(false, ControlForegroundService.class);
        assertTrue(waitFor(screen::isFinishing));
        service.destroy();
        assertNull(remote.CallManager.getInstance().session);
    }

    // The next start (or stop) of that service the app asked for, skipping others (Paho's).
    private Intent service(boolean started, Class<?> service) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue(waitFor(() -> {
            for (Intent next; (next = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) {
                if (next.getComponent().getClassName().equals(service.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    private Intent callIntent(String targetId) {
        return new Intent(app, CallSingleActivity.class).putExtra("targetId", targetId)
                .putExtra("isOutGoing", true).putExtra("userName", mdmId).putExtra("modeOnly", true);
    }

    // The broker's threads and the session executors post to the main looper; run it while waiting.
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The description userId has sent to the device's connection with it; null for none yet. */
    private static SessionDescription remoteDescription(DispatchRunnable media, String userId) {
        Object peer = ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(media, "peers")).get(userId);
        return peer == null ? null : ((org.webrtc.PeerConnection) org.robolectric.util.ReflectionHelpers.getField(peer, "connection")).getRemoteDescription();
    }
}
