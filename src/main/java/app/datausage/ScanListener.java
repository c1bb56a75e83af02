/*
 * Callback for a finished scan, told whether the app was judged high risk.
 */
package app.datausage;

public interface ScanListener {
    void onComplete(boolean isHighRisk);
}
