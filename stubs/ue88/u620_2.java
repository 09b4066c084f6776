// Stand-in for Fetch2's PrioritySort (com.tonyodev.fetch2, not served; R8 named it ue88.u620_2): which of the
// queued downloads of one priority starts first.
package ue88;

public enum u620_2 {
    ASC,
    DESC
}
