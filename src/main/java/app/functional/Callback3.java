/*
 * Declares a three-argument callback that maps three Objects to one result.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback3 extends ContextElement {

    Object apply(Object v1, Object v2, Object v3);

}
