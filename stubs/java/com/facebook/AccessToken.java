/* Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls.
 * The token of a stand-in login (see com.facebook.login.LoginManager); it carries the account that
 * GraphRequest's "me" request answers with. */
package com.facebook;

public class AccessToken {

    final String userId;
    final String name;
    final String pictureUrl;

    /** Made by the LoginManager stand-in. */
    public AccessToken(String userId, String name, String pictureUrl) {
        this.userId = userId;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }
}
