package subscription;

/**
 * The registry's subscription state. Only its creation is seen (registry.Get holds the one
 * instance); no member of it is read yet.
 */
public final class SubscriptionHolder {
}
