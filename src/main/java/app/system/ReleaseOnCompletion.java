/*
 * Releases a MediaPlayer as soon as playback finishes, so players started by SoundPlayer don't
 * stay held.
 */
package app.system;

import android.media.MediaPlayer;

public final class ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
