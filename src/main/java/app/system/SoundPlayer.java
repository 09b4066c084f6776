/*
 * Plays short sounds chosen by numeric id. A static table maps the ids to raw resources. playSound
 * creates a new MediaPlayer on each call and uses ReleaseOnCompletion to free it when the sound
 * ends. releasePlayer stops and releases a given player, logging failures instead of throwing
 * them.
 */
package app.system;

import android.media.MediaPlayer;
import android.util.Log;

import com.selrador.mdm.R;

import java.util.HashMap;

import app.log.MdmDataUtils;

import app.context.AppContext;

public abstract class SoundPlayer {

    /**
     * Keys run from 1 to 6, then 8; there is no 7.
     */
    public static final HashMap soundIds = new HashMap();

    static {
        SoundPlayer.soundIds.put(1, R.raw.status_in);
        SoundPlayer.soundIds.put(2, R.raw.status_out);
        SoundPlayer.soundIds.put(3, R.raw.qrcode_completed);
        SoundPlayer.soundIds.put(4, R.raw.new_message);
        SoundPlayer.soundIds.put(5, R.raw.success);
        SoundPlayer.soundIds.put(6, R.raw.error);
        SoundPlayer.soundIds.put(8, R.raw.phonering);
    }
public static void playSound(int sound) {

        Integer resId = (Integer) soundIds.get(sound);
        // Unknown ids, such as 0 or 7, fall back to the success sound.
        if(resId == null) resId = R.raw.success;

        MediaPlayer mPlayer = MediaPlayer.create(AppContext.get().context, resId);
        mPlayer.setOnCompletionListener(new ReleaseOnCompletion());
        mPlayer.start();

	}
/**
 * Stop and release sit in separate try blocks, so a failing stop still lets release run.
 */
public static void releasePlayer(MediaPlayer player) {
        try {
            player.stop();
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
	}
        try {
            player.release();
        } catch (Exception e2) {
            MdmDataUtils.logError(Log.getStackTraceString(e2));
	}
	}
}
