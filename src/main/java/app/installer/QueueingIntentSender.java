/*
 * Receives the Intent that a PackageInstaller session sends on commit and places it in its owner's
 * results queue, where ApkInstaller.install takes it.
 */
package app.installer;

import android.content.IIntentReceiver;
import android.content.IIntentSender;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

public final class QueueingIntentSender extends IIntentSender.Stub {
    public final IntentResultHolder owner;

    public QueueingIntentSender(IntentResultHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void send(int i, Intent intent, String str, IBinder iBinder, IIntentReceiver iIntentReceiver, String str2, Bundle bundle) {
        try {
            // The queue is created without a capacity, so offer returns at once and the
            // five-second wait has no effect; the other arguments of send are ignored.
            this.owner.results.offer(intent, 5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
