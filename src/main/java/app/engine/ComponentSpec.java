/*
 * Groups three names, a TaskRef, a flag, three ComponentInfo records and three long times; the
 * constructor copies all eleven arguments into final fields as given, with no checks, so nulls
 * pass through.
 */
package app.engine;

/** A component with its task, three names and three timed infos (ParcelCreator kind 22). */
public final class ComponentSpec {
    public final String name;
    public final String secondName;
    public final TaskRef task;
    public final long firstTime;
    public final boolean flag;
    public final String thirdName;
    public final ComponentInfo firstInfo;
    public final long secondTime;
    public final ComponentInfo secondInfo;
    public final long thirdTime;
    public final ComponentInfo thirdInfo;

    /**
     * firstTime comes before flag and thirdName, while secondTime and thirdTime each sit just
     * before their info; the three longs look alike to the compiler, so callers must keep this
     * order.
     */
    public ComponentSpec(String name, String secondName, TaskRef task, long firstTime, boolean flag, String thirdName,
            ComponentInfo firstInfo, long secondTime, ComponentInfo secondInfo, long thirdTime, ComponentInfo thirdInfo) {
        this.name = name;
        this.secondName = secondName;
        this.task = task;
        this.firstTime = firstTime;
        this.flag = flag;
        this.thirdName = thirdName;
        this.firstInfo = firstInfo;
        this.secondTime = secondTime;
        this.secondInfo = secondInfo;
        this.thirdTime = thirdTime;
        this.thirdInfo = thirdInfo;
    }
}
