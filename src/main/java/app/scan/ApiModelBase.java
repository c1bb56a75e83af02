/*
 * Empty abstract base type for API models, declaring no members at all.
 */
package app.scan;

public abstract class ApiModelBase {
}
