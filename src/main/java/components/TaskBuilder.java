package components;

import java.util.Set;

import component.ComponentFactory;

/**
 * A component registration: the interface it provides, the interfaces it needs, whether it is
 * the one instance (type 0) or a member of a set (type 1), and the factory that makes it.
 */
public final class TaskBuilder {
    public final Class<?> providedInterface;
    public final Set<DependencyKey> dependencies;
    public final int type;
    public final ComponentFactory factory;

    TaskBuilder(Class<?> providedInterface, Set<DependencyKey> dependencies, int type, ComponentFactory factory) {
        this.providedInterface = providedInterface;
        this.dependencies = dependencies;
        this.type = type;
        this.factory = factory;
    }

    public static TaskConfig create(Class<?> anInterface) {
        return new TaskConfig(anInterface);
    }

    @Override
    public String toString() {
        return "Component<" + providedInterface.getName() + ">{type=" + type + ", deps=" + dependencies + "}";
    }
}
