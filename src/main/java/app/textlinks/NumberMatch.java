/*
 * Mutable record of one match: its start and end offsets in the text and the link string built for
 * it.
 */
package app.textlinks;

public final class NumberMatch {
    public int start;
    public int end;
    public String text;
}
