package contexts;

/**
 * Marker interface for components that carry a label ({@link Filter}). It declares no members.
 */
public interface Labeled {
}
