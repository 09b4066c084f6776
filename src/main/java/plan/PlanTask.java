package plan;

/** A plan (payload) with the files (extra) it is to be run over. */
public final class PlanTask {
    public final Object payload;
    public final Object extra;

    public PlanTask(Object payload, Object extra) {
        this.payload = payload;
        this.extra = extra;
    }
}
