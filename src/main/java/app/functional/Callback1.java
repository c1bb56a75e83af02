/*
 * Declares a one-argument callback that maps an Object to a result.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback1 extends ContextElement {

    Object invoke(Object v);

}
