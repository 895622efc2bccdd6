/* Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls.
 * Login results are delivered by the LoginManager stand-in itself, so onActivityResult handles
 * nothing and answers false. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
