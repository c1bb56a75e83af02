/*
 * Declares a callback type with nothing beyond what it inherits.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback17 extends ContextElement {

}
