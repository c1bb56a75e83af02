/*
 * Holds an SDK's label, package name and version string, set once through the constructor and read
 * back through getters; with no setters, the values stay fixed.
 */
package app.scan2;

public class SdkEntry {
    private String label;
    private String packageName;
    private String version;


    public String getVersion() {
        return version;
    }

    public SdkEntry(String label, String packageName,String version) {
        this.label = label;
        this.packageName = packageName;
        this.version = version;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
