/*
 * Implemented by widgets that LinkTouchMethod tells whether the current touch is on a link span.
 */
package app.textlinks;

public interface TouchSpanHandler {
    void setTouchSpanHit(boolean hit);
}
