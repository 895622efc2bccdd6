/* Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls.
 * Nothing is contacted. The "me" request answers from the account carried by the AccessToken of a
 * stand-in login: {"id":..,"name":..,"picture":{"data":{"url":..}}}; with no token it answers a
 * null object. executeAsync posts the answer to the main looper. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Ignored in this stub: the answer always holds id, name and, when set, picture, while the
     * real request returns only the fields asked for.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        final JSONObject me = token == null ? null : meOf(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse());
                }
            }
        });
    }

    private static JSONObject meOf(AccessToken token) {
        try {
            JSONObject me = new JSONObject();
            me.put("id", token.userId);
            me.put("name", token.name == null ? "" : token.name);
            if (token.pictureUrl != null) {
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", token.pictureUrl)));
            }
            return me;
        } catch (JSONException e) {
            return null;
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
