/*
 * Declares a four-argument callback that maps four Objects to one result.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback4 extends ContextElement {

    Object apply(Object v1, Object v2, Object v3, Object v4);

}
