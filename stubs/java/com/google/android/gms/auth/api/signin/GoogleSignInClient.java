/* Stand-in for Google Play services sign-in (not served by Maven Central): only the members this
 * app calls. See GoogleSignIn for how the sign-in Intent is answered. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN");
    }
}
