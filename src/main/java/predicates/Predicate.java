package predicates;

/**
 * A predicate over messages.
 */
public interface Predicate {
    /**
     * Evaluate the predicate against a message and a token.
     *
     * @param msg message payload
     * @param dToken token passed along with the message
     * @return {@code true} to accept the message, otherwise {@code false}
     */
	boolean test(Object msg, Token dToken);
    /** Marker interface for token values. */
	interface Token {};
}
