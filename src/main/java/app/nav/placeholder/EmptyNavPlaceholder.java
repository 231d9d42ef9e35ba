/*
 * Empty class with no members, state or behaviour.
 */
package app.nav.placeholder;

public class EmptyNavPlaceholder {
}
