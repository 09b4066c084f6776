/*
 * Enumerates three reporting service values, with ordinals in declaration order.
 */
package session;

public enum ReportingService {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
