package contexts;

/**
 * Marker interface for tagged contextual elements.
 */
public interface Element extends Tagged {

}
