/*
 * Client side of the interface; asBinder returns mRemote, which is null until assigned.
 */
package app.sidechannel;

import android.os.IBinder;

public final class SidechannelProxy implements NotificationSideChannel
{
    public IBinder mRemote;

    @Override
    public final IBinder asBinder()
    {
        return mRemote;
    }
}
