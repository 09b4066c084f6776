/*
 * Key-bearing element interface in which each element reports the element that serves as its own
 * key.
 */
package coroutine;

public interface ContextElement {
    ContextElement getKey();
}
