package app.db;

/**
 * Declares no fields; the OldApp table it maps has one package_name column.
 */
public abstract class OldAppEntity {
}
