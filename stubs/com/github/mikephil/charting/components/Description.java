// Stand-in for MPAndroidChart (not served): see the class comment below and README.md.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (MPAndroidChart is not served). The app only switches
 * it off and sets no description text, so the stand-in draws none.
 */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
