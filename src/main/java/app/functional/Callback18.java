/*
 * Declares a callback type that adds no methods of its own.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback18 extends ContextElement {

}
