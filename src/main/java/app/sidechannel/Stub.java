/*
 * Abstract Binder base for the interface, exposing constant INITIAL_VALUE as zero.
 */
package app.sidechannel;

import android.os.Binder;

public abstract class Stub extends Binder implements NotificationSideChannel
{
    public static final int INITIAL_VALUE;

    static
    {
        INITIAL_VALUE = 0;
    }
}
