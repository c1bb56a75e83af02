/*
 * Declares a callback type with no methods beyond inherited ones.
 */
package app.functional;

import app.core.ContextElement;

public interface Callback5 extends ContextElement {
}
