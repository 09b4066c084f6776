package app.component;

/**
 * Settings of a component built for a context; ContextComponent carries them.
 */
public class ComponentConfig {
}
