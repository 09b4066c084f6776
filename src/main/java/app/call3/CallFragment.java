package app.call3;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrador.mdm.R;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

import app.call.CallManager;
import app.call.CallSession;

/**
 * Base of the call pages CallSingleActivity shows. It finds the views the audio and video pages
 * share by id (a page without one of them leaves that field null) and runs the call timer.
 */
public abstract class CallFragment extends Fragment {
    public View acceptView;
    public View incomingHangupView;
    public View outgoingHangupView;
    public View incomingContainer;
    public View outgoingContainer;
    public TextView descriptionText;
    public Chronometer durationChronometer;
    /**
     * True on the calling side, which sees the outgoing actions while it waits; the called side
     * sees accept and hang up.
     */
    public boolean isVideoCall;

    public abstract int getLayoutId();

    /**
     * The call moved to state (5 is connected).
     */
    public abstract void onCallStatusChanged(int state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void onViewReady(View view, Bundle savedInstanceState) {
        acceptView = view.findViewById(R.id.acceptImageView);
        incomingHangupView = view.findViewById(R.id.incomingHangupImageView);
        outgoingHangupView = view.findViewById(R.id.outgoingHangupImageView);
        incomingContainer = view.findViewById(R.id.incomingActionContainer);
        outgoingContainer = view.findViewById(R.id.outgoingActionContainer);
        descriptionText = view.findViewById(R.id.descTextView);
        durationChronometer = view.findViewById(R.id.durationTextView);
        Activity activity = getActivity();
        isVideoCall = activity instanceof CallSingleActivity && ((CallSingleActivity) activity).isOutGoing;
    }

    /**
     * Media from userId arrived. The WebRTC stand-in renders nothing, so no page has anything to
     * show for it.
     */
    public void onCallError(String userId) {
    }

    /**
     * The local side has joined a video call. Nothing is previewed: the WebRTC stand-in captures
     * and renders nothing.
     */
    public void onLocalMediaReady() {
    }

    /**
     * Counts from the moment the call connected, so a page opened later shows the full duration.
     */
    public final void startTimer() {
        Chronometer chronometer = durationChronometer;
        if (chronometer == null) {
            return;
        }
        CallSession session = CallManager.getInstance().session;
        long startTime = session != null && session.startTime > 0 ? session.startTime : System.currentTimeMillis();
        chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startTime));
        chronometer.start();
    }

    @Override
    public void onDestroyView() {
        if (durationChronometer != null) {
            durationChronometer.stop();
        }
        super.onDestroyView();
    }
}
