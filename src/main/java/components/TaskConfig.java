package components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import component.ComponentFactory;

/**
 * Builder of a TaskBuilder (a component registration). The callers set type and task directly.
 */
public final class TaskConfig {
    public final Class<?> providedInterface;
    public final Set<DependencyKey> dependencies = new HashSet<>();
    // 0: the one instance of the interface; 1: one member of the set of that interface.
    public int type;
    public ComponentFactory task;

    TaskConfig(Class<?> providedInterface) {
        if (providedInterface == null) {
            throw new NullPointerException("Null interface");
        }
        this.providedInterface = providedInterface;
    }

    public TaskConfig addDependency(DependencyKey dependency) {
        if (dependency == null) {
            throw new NullPointerException("Null dependency");
        }
        // A component that needs what it provides could never be made.
        if (dependency.anInterface == providedInterface) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(dependency);
        return this;
    }

    public TaskBuilder build() {
        if (task == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new TaskBuilder(providedInterface, Collections.unmodifiableSet(new HashSet<>(dependencies)), type, task);
    }
}
