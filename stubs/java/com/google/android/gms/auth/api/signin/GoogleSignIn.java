/*
 * Stand-in for Google Play services sign-in (not served by Maven Central): only the members this
 * app calls. Nothing is contacted.
 *
 * Test hook: GoogleSignIn.setAccount(id, displayName, photoUrl) sets the account a sign-in
 * succeeds with (id null clears it; photoUrl may be null).
 * GoogleSignInClient.getSignInIntent() returns an Intent with the action
 * "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN" and no component; the app starts it
 * for a result and the test answers it (with Robolectric:
 * shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent())).
 * getSignedInAccountFromIntent(data) then gives a successful Task with that account when an
 * account is set and data is not null; otherwise a Task failing with ApiException 12501
 * ("sign in cancelled").
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private static volatile GoogleSignInAccount sAccount;

    private GoogleSignIn() {
    }

    /** Test hook: the account a sign-in succeeds with; a null id clears it. */
    public static void setAccount(String id, String displayName, String photoUrl) {
        sAccount = id == null ? null : new GoogleSignInAccount(id, displayName, photoUrl);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Only whether data is null counts and its extras are never read, while the real method takes
     * the result carried in the Intent.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = sAccount;
        if (data != null && account != null) {
            return new Task<>(account, null);
        }
        return new Task<>(null, new ApiException(12501, "sign in cancelled"));
    }
}
