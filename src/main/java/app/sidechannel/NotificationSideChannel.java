/*
 * Binder interface whose descriptor is built by turning each '$' in the literal into '.'.
 */
package app.sidechannel;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface
{
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
