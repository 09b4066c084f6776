// Stand-in for Fetch2's Priority (com.tonyodev.fetch2, not served): which queued download starts first.
package download;

public enum ConstraintsHolder {
    LOW,
    NORMAL,
    HIGH
}
