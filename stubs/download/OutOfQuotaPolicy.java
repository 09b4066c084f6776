// Stand-in for Fetch2's EnqueueAction default (com.tonyodev.fetch2, not served; DefaultConfig names it
// download.OutOfQuotaPolicy): enqueueing a download that exists updates it.
package download;

public enum OutOfQuotaPolicy {
    UPDATE_ACCORDINGLY
}
