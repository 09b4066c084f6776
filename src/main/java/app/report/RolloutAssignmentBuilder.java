package app.report;

/**
 * Collects a rollout assignment field by field while it is read. templateVersion is a long with no
 * null, so bit 0x1 of fieldsSet says it was set.
 */
public final class RolloutAssignmentBuilder {
    public RolloutVariant rolloutVariant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int fieldsSet;

    /** Every field is required; the names of the absent ones are listed in the exception. */
    public RolloutAssignment build() {
        if (fieldsSet == 0x1 && rolloutVariant != null && parameterKey != null && parameterValue != null) {
            return new RolloutAssignment(rolloutVariant, parameterKey, parameterValue, templateVersion);
        }
        StringBuilder missing = new StringBuilder();
        if (rolloutVariant == null) {
            missing.append(" rolloutVariant");
        }
        if (parameterKey == null) {
            missing.append(" parameterKey");
        }
        if (parameterValue == null) {
            missing.append(" parameterValue");
        }
        if ((fieldsSet & 0x1) == 0) {
            missing.append(" templateVersion");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
