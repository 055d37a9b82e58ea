/*
 * Empty class with no members.
 */
package app.statistics;

public class EmptyPlaceholder {
}
