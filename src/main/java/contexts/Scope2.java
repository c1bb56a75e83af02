package contexts;

import app.core.ContextElement;

/**
 * Tagged element that is also a {@link ContextElement}.
 */
public interface Scope2 extends Tagged, ContextElement {
}
