/*
 * Supplies an object on demand; components chain these providers to build their dependencies.
 */
package app.update.binding;

public interface Provider
{
   Object provide();
}
