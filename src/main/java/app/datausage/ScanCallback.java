/*
 * Completion hook that ScanTask calls on the UI thread once its lists are published.
 */
package app.datausage;

public interface ScanCallback {
    void onComplete(Void aVoid);
}
