package videocall;

import android.os.Bundle;
import android.view.View;

import com.selrador.mdm.R;

import app.call3.CallFragment;

/**
 * Video call page. The WebRTC stand-in renders nothing, so the page stays an empty surface:
 * fragment_video has no actions of its own; the call screen closes when the call ends.
 */
public final class VideoCallFragment extends CallFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    /**
     * No view of this page reflects the call state.
     */
    @Override
    public final void onCallStatusChanged(int state) {
    }
}
