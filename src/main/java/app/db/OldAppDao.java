/*
 * Contract for removing every OldApp row in one call.
 */
package app.db;

public interface OldAppDao {

    public  void clearAll();

}
