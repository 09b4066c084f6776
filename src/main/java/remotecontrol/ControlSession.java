package remotecontrol;

/**
 * The media switches of a running call. Each returns whether the switch was applied; a caller
 * keeps its own flag in step only on success.
 */
public interface ControlSession {
    /** Mutes (true) or unmutes the microphone. */
    boolean setMuted(boolean muted);

    /** Routes the call to the loudspeaker (true) or back to the earpiece. */
    boolean setFullscreen(boolean speakerOn);
}
