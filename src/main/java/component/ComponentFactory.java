package component;

import container.ComponentContainer;

/**
 * Makes the instance a registered component provides (EventTask and ConfigAdapter dispatch on
 * their kind to do it).
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
