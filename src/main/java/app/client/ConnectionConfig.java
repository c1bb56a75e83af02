/*
 * Immutable holder of the settings for one service connection: package name, intent action, bind
 * flags and an exported flag, readable only within this package.
 */
package app.client;

public final class ConnectionConfig {
    /**
     * Holds the packageName constructor argument.
     */
    private final String name;
    private final String action;
    private final int flags;
    private final boolean exported;

    public ConnectionConfig(String packageName, String action, boolean includeTasks, int flags, boolean exported) {
        this.name = packageName;
        this.action = action;
        this.flags = flags;
        this.exported = exported;
    }

    final int getFlags() {
        return this.flags;
    }

    final String getName() {
        return this.name;
    }

    final String getAction() {
        return this.action;
    }

    final boolean isExported() {
        return this.exported;
    }
}
