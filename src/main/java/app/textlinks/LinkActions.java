/*
 * Callbacks for press, release and tap on a link, each given its URL.
 */
package app.textlinks;

public interface LinkActions {
    void onLinkPress(String url);
    void onLinkRelease(String url);
    void onLinkTap(String url);
}
