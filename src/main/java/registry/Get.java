package registry;

import subscription.SubscriptionHolder;

/**
 * Owner of the entry-to-id callback (ActionHandler's default kind). The callback reads
 * subscriptionHolder only so this class, and the holder with it, is initialised before it runs.
 */
public final class Get {
    public static final SubscriptionHolder subscriptionHolder = new SubscriptionHolder();

    private Get() {
    }
}
