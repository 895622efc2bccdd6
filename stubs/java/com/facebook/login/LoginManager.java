/*
 * Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls.
 * No Facebook screen is opened and nothing is contacted.
 *
 * Test hook: LoginManager.setAccount(id, name, pictureUrl) sets the account a login succeeds with
 * (id null clears it). logInWithReadPermissions posts the result to the main looper: onSuccess
 * with a LoginResult whose AccessToken carries that account (GraphRequest.newMeRequest answers
 * with it) when one is set, onCancel() otherwise. The result goes to the callback given last to
 * registerCallback.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static volatile AccessToken sAccount;

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the account a login succeeds with; a null id clears it so logins are cancelled. */
    public static void setAccount(String id, String name, String pictureUrl) {
        sAccount = id == null ? null : new AccessToken(id, name, pictureUrl);
    }

    /**
     * callbackManager is ignored in this stub, while the real SDK registers the callback with it,
     * so results come through its onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * activity and permissions are ignored, while the real SDK opens its login screen asking for
     * those permissions.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> cb = callback;
        final AccessToken account = sAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (account != null) {
                    cb.onSuccess(new LoginResult(account));
                } else {
                    cb.onCancel();
                }
            }
        });
    }
}
