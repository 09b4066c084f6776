package work;

/**
 * Says which value a library-version component reads when it is made (see EventTask.create):
 * 2 the app's target SDK, 3 its minimum SDK, 4 the device type (tv, watch, auto, embedded), any
 * other kind the installer package.
 */
public final class WorkParams {
    public final int kind;

    public WorkParams(int kind) {
        this.kind = kind;
    }
}
