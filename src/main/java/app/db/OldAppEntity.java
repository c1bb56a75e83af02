package app.db;

/**
 * A row of the OldApp table, whose one column is package_name.
 */
public abstract class OldAppEntity {
    public String packageName;
}
