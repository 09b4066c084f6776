/*
 * Empty marker type; LinkTouchMethod casts any span of this type to PressableUrlSpan.
 */
package app.textlinks;

public interface LinkSpanTarget {
}
