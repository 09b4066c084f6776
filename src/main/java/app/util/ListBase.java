/*
 * Empty abstract layer between Multipart and SortHelper; it adds no members.
 */
package app.util;

abstract public class ListBase extends Multipart {
}
