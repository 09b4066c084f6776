/*
 * Three lazy modes as plain enum constants: synchronized, publication and none.
 */
package app.util.functional;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
