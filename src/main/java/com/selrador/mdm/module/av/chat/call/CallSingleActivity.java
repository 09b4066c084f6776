/*
 * Hosts a one-to-one call. onCreate reads the target id, the direction and the audio-only flag
 * from the launching intent, shows an audio or video fragment and schedules a timeout task 30
 * seconds later, which onDestroy cancels. startCall places the chosen fragment in the content
 * view. For a new outgoing call it also creates the shared CallSession in CallManager, queues its
 * signaling task, posts a permission sync for this device's MDM id and fires the session's
 * onCallStart callback. In every path the current session, if any, gets a weak reference back to
 * this activity.
 */
package com.selrador.mdm.module.av.chat.call;

import android.os.Bundle;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.eclipse.paho.android.service.u37f_2;

import app.callback.CallCallback;

import app.call.CallHost;
import app.call.CallManager;
import app.call.CallSession;
import app.call.ChatSignalTask;
import app.call.PermissionSyncTask;

import util.AppUtils;
import util.MainHandler;

import app.call3.CallFragment;
import app.audiocall.AudioCallFragment;
import log.MdmLog;
import videocall.VideoCallFragment;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

public final class CallSingleActivity extends FragmentActivity implements CallHost
{
    public static final int DEFAULT_CALL_MODE;
    /**
     * Never null: it defaults to the empty string, and onCreate turns a missing extra into the
     * empty string too.
     */
    public String targetId;
    public boolean isOutGoing;
    /**
     * Reassigned by each startCall, so it always refers to the most recently created fragment.
     */
    public CallFragment currentFragment;
    /**
     * Posted on the main handler in onCreate and removed in onDestroy, so it only runs if the
     * activity still exists 30 seconds after creation.
     */
    public final u37f_2 timeoutTask;
    
    public CallSingleActivity() {
        this.targetId = "";
        this.timeoutTask = new u37f_2(28);
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final String stringExtra = this.getIntent().getStringExtra("targetId");
        String s = "";
        if (stringExtra != null) {
            s = stringExtra;
        }
        this.targetId = s;
        this.isOutGoing = this.getIntent().getBooleanExtra("isOutGoing", false);
        final boolean booleanExtra = this.getIntent().getBooleanExtra("modeOnly", false);
        // isReplace is false here, so the fragment takes the add path, and an outgoing call goes
        // on to create its session.
        this.startCall(this.targetId, this.isOutGoing, booleanExtra, false);
        MainHandler.handler.postDelayed((Runnable)this.timeoutTask, 30000L);
    }
    
    @Override
    public final void onDestroy() {
        MainHandler.handler.removeCallbacks((Runnable)this.timeoutTask);
        super.onDestroy();
    }
    
    public final void startCall(final String targetId, final boolean isOutGoing, final boolean modeOnly, final boolean isReplace) {
        // modeOnly true selects the audio fragment; false selects video.
        this.currentFragment = modeOnly ? new AudioCallFragment() : new VideoCallFragment();
        if (isReplace) {
            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            final Fragment fragment = this.currentFragment;
            final FragmentTransaction operation = fragmentManager.beginTransaction();
            // Arguments are created only when the fragment has none, so existing arguments are
            // kept. Only four keys are overwritten: container android.R.id.content, not hidden,
            // not added to the back stack, no tag.
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
                fragment.setArguments(arguments);
            }
            arguments.putInt("args_id", android.R.id.content);
            arguments.putBoolean("args_is_hide", false);
            arguments.putBoolean("args_is_add_stack", false);
            arguments.putString("args_tag", (String)null);
            AppUtils.addFragment(16, fragmentManager, operation, fragment);
        }
        else {
            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            final Fragment fragment = this.currentFragment;
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
                fragment.setArguments(arguments);
            }
            arguments.putInt("args_id", android.R.id.content);
            arguments.putBoolean("args_is_hide", false);
            arguments.putBoolean("args_is_add_stack", false);
            arguments.putString("args_tag", (String)null);
            final Fragment[] fragments = { fragment };
            // Only this branch checks for a null manager; when it is null the fragment is never
            // added.
            if (fragmentManager != null) {
                AppUtils.addFragment(1, fragmentManager, fragmentManager.beginTransaction(), fragments);
            }
        }
        // A non-short-circuit &, but both operands are plain booleans, so it reads as outgoing and
        // not a replacement.
        if (isOutGoing & !isReplace) {
            final CallManager manager = CallManager.getInstance();
            final CallSession session = manager.session;
            // An existing session in state 1 is replaced by a new one. Any other existing session
            // is kept, with only an error logged, and it still receives this activity's reference
            // below.
            if (session != null && session.state != 1) {
                MdmLog.error("startCall error,currentCallSession is exist");
            }
            else {
                final CallSession newSession = new CallSession(this, modeOnly, manager.queue);
                manager.session = newSession;
                newSession.roomId = targetId;
                newSession.connected = false;
                // Marks the new session as state 2 and unconnected before its signaling task is
                // queued on the session's executor.
                newSession.state = 2;
                final ChatSignalTask task = new ChatSignalTask(newSession, 8);
                newSession.executor.execute(task);
                final Object[] ids = { MdmManager.getInstance().getMdmId() };
                final ArrayList list = new ArrayList<>(1);
                final Object id = ids[0];
                // Throws NullPointerException when no MDM id is set, before the permission sync is
                // posted.
                Objects.requireNonNull(id);
                list.add(id);
                final List userIds = Collections.unmodifiableList(list);
                MainHandler.handler.post(new PermissionSyncTask(0, userIds));
                final CallCallback callback = manager.session.listener;
                if (callback != null) {
                    callback.onCallStart();
                }
            }
            final CallSession current = CallManager.getInstance().session;
            if (current != null) {
                // A WeakReference does not stop the activity from being garbage-collected after it
                // is destroyed.
                current.activityRef = new WeakReference<>(this);
                return;
            }
        }
        else {
            final CallSession current = CallManager.getInstance().session;
            if (current != null) {
                current.activityRef = new WeakReference<>(this);
            }
        }
    }
    
    static {
        DEFAULT_CALL_MODE = 0;
    }
}
