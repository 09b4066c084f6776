/*
 * Zero-argument function object that, when invoked, calls one of three loading methods on the held
 * NotificationListActivity, chosen by a kind fixed at construction.
 */
package app.notify.ui;

import com.selrador.mdm.core.notify.NotificationListActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NotificationProvider extends Lambda implements Function0
{
    public final int kind;
    public final NotificationListActivity activity;

    public NotificationProvider( NotificationListActivity activity, int kind )
    {
        // The Lambda constructor takes the function's arity, and 0 matches Function0.
        super( 0 );
        this.kind = kind;
        this.activity = activity;
    }

    // Returns the activity's value for the given kind
    @Override
    public final Object invoke()
    {
        // Kind 0 loads all and 1 loads read items; any other value, e.g. 2 or -1, falls through to
        // loadUnread.
        switch ( this.kind ) {
            case 0:
                return this.activity.loadAll();
            case 1:
                return this.activity.loadRead();
            default:
                return this.activity.loadUnread();
        }
    }
}
