/* Stand-in for the Branch attribution SDK (not served by Maven Central): only the members this app
 * calls. Events are never sent. */
package io.branch.referral.util;

import android.content.Context;

public class BranchEvent {

    public BranchEvent(String name) {
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        return this;
    }

    /** Nothing is sent, so this always answers false. */
    public boolean logEvent(Context context) {
        return false;
    }
}
