/* Stand-in for FloatWindow (com.yhao.floatwindow, not served by Maven Central): only the members this app calls. */
package com.yhao.floatwindow;

/** The floating window returned by {@link FloatWindow#get()}. */
public abstract class IFloatWindow {

    IFloatWindow() {
    }

    /** Adds the window to the screen (needs the overlay permission). */
    public abstract void show();

    public abstract boolean isShowing();

    /** Removes the window for good; used by {@link FloatWindow#destroy()}. */
    abstract void dismiss();
}
