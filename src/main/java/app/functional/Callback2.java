/*
 * Declares a two-argument callback that combines two Objects into one result.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback2 extends ContextElement {

    Object apply(Object v1, Object v2);
}
