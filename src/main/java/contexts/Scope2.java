package contexts;

import element.ContextElement;

/**
 * Tagged element that is also a {@link ContextElement}.
 */
public interface Scope2 extends Tagged, ContextElement {
}
