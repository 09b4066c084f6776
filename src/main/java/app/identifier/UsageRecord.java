package app.identifier;

/** One usage entry of a component (ParcelCreator kind 15). */
public final class UsageRecord {
    public String packageName;
    public String className;
    public String eventType;
    public String extra;
    public String label;
    public long firstTime;
    public long lastTime;
    public long totalTime;
    public long count;
    public String note;
}
