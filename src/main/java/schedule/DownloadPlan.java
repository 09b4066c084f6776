package schedule;

/** What to do with each file of a batch. */
public interface DownloadPlan {
    void process(Object file);
}
