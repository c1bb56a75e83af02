/*
 * Holds two shared static Boolean flags, both initialised to false.
 */
package org.lanrano.updatemkavach;

public abstract class FlagHolder {
   protected static Boolean debugEnabled ;
    protected static Boolean enabled ;
    static {
        debugEnabled = false;
        enabled = false;

    }
}
