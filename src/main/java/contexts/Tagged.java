package contexts;

/**
 * Marker interface for contextual elements that carry a tag ({@link Element}, {@link Scope2}). It
 * declares no members.
 */
public interface Tagged {
}
