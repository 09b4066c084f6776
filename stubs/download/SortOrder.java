// Stand-in for Fetch2's PrioritySort (com.tonyodev.fetch2, not served; DefaultConfig names it download.SortOrder).
package download;

public enum SortOrder {
    ASC
}
