/*
 * Mutable counters of sent and checksum-valid packets, plus the success percent as text.
 */
package app.serialtest;

public final class TransferStats {
   public long totalCount;
   public long successCount;
   public String successRate;
}
