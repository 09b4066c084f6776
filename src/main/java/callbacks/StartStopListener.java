package callbacks;

/**
 * Told when its owner starts and stops. MdmDataUtils implements both as no-ops for its
 * subclasses.
 */
public interface StartStopListener {
    void onStart();

    void onStop();
}
