// Stand-in for Fetch2's Reason (com.tonyodev.fetch2, not served; R8 named it u7de.u785_2): why the download listeners are called.
package u7de;

/**
 * Only the value the callers test is kept: block progress updates are not handed on to the
 * listener coordinator.
 */
public enum u785_2 {
    DOWNLOAD_BLOCK_UPDATED
}
