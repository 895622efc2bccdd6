/* Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls.
 * There is no automatic event logging to turn off. */
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}
