package workspec;

/** Names one run of a work request: its id and the generation of its spec (bumped when the spec is updated). */
public final class AppContainer {
    public final String id;
    public final int generation;

    public AppContainer(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppContainer && ((AppContainer) o).id.equals(id) && ((AppContainer) o).generation == generation;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "AppContainer(id=" + id + ", generation=" + generation + ")";
    }
}
