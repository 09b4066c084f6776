package components;

/**
 * A required dependency of a component: the interface another component must provide.
 */
public final class DependencyKey {
    public final Class<?> anInterface;

    private DependencyKey(Class<?> anInterface) {
        this.anInterface = anInterface;
    }

    public static DependencyKey of(Class<?> anInterface) {
        if (anInterface == null) {
            throw new NullPointerException("Null interface");
        }
        return new DependencyKey(anInterface);
    }

    // Kept in sets, so two keys for the same interface are one dependency.
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DependencyKey && ((DependencyKey) obj).anInterface == anInterface;
    }

    @Override
    public int hashCode() {
        return anInterface.hashCode();
    }

    @Override
    public String toString() {
        return "Dependency{anInterface=" + anInterface + "}";
    }
}
