package options;

/**
 * Marker type for the options handed to a {@code predicates.Factory} when it builds a predicate.
 * It declares no members.
 */
public interface Options {
}
