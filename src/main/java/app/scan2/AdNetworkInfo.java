/*
 * Holds one ad network's name, package name, description and link, fixed at construction; only the
 * name and description can be read back.
 */
package app.scan2;

public class AdNetworkInfo {
    private String name;
    private String packageName;
    private String description;
    private String url;

    public String getDescription() {
        return description;
    }

    public AdNetworkInfo(String name, String packageName, String description, String url) {
        this.name = name;
        this.packageName = packageName;
        this.description = description;
        this.url = url;
    }

    public String getName() {
        return name;
    }
}
