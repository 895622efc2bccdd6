/*
 * Wraps Facebook and Google sign-in behind one lazily created static instance. getInstace stores
 * the Activity, and initGoogleClient builds a GoogleSignInClient that asks for email and profile.
 * initFacebookClient registers a login callback which, on success, fetches id, name and picture
 * through the Graph API and hands them to ThirdLoginCallBack. getCallManager and
 * getmGoogleSignInClient return null until the matching init method has run.
 */
package com.chat.vt.vidtalk.utils;

import android.app.Activity;
import android.os.Bundle;

import com.chat.baselib.utils.L;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * A single static instance holds the Activity given on the latest call; each call replaces
 * the Activity held before.
 */
public class ThirdLoginUtils {

    private static ThirdLoginUtils thirdLoginUtils;
    /**
     * Set only by initFacebookClient. The Facebook SDK delivers login results through
     * CallbackManager.onActivityResult, so the hosting Activity must forward its results to this
     * object.
     */
    private CallbackManager callbackManager;
    private Activity activity;
    private GoogleSignInClient mGoogleSignInClient;

    private ThirdLoginUtils(Activity activity) {
        this.activity = activity;
    }

    public static ThirdLoginUtils getInstace(Activity activity) {
        if (thirdLoginUtils == null) {
            thirdLoginUtils = new ThirdLoginUtils(activity);
        }
        // The instance is built once; later calls only swap the Activity. A Google client built
        // earlier keeps the Activity it was created with.
        thirdLoginUtils.activity = activity;
        return thirdLoginUtils;
    }

    public CallbackManager getCallManager() {
        return callbackManager;
    }

    public GoogleSignInClient getmGoogleSignInClient() {
        return mGoogleSignInClient;
    }

    public void initGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    public void initFacebookClient(ThirdLoginCallBack callBack) {
        // Each call makes a new CallbackManager and registers again on the shared LoginManager,
        // replacing the one held here.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        getFacebookInfo(accessToken, callBack);
                    }

                    // Cancel and error are ignored, so callBack gets no call in those cases.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });

    }


    public void getFacebookInfo(AccessToken token, ThirdLoginCallBack callBack) {
        Bundle parameters = new Bundle();
        // Only these fields are requested. The picture arrives nested as picture.data.url.
        parameters.putString("fields", "id,name,gender,picture");

        GraphRequest request = GraphRequest.newMeRequest(token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            try {
                                Iterator<String> i = object.keys();
                                while (i.hasNext()) {
                                    String j = i.next();
                                    L.e("xx", j + "--" + object.getString(j));
                                }
                                JSONObject picture_object = object.optJSONObject("picture");
                                String profile_pic = "";
                                // A picture object with no data entry throws here and is caught
                                // below, so callBack is not called.
                                if (picture_object != null)
                                    profile_pic = picture_object.optJSONObject("data").optString("url");
                                String name = object.optString("name");
                                String id = object.optString("id");
                                // Missing name or id arrive as empty strings from optString.
                                if (callBack != null)
                                    callBack.onFacebookSuccess(id, name, profile_pic);
                            } catch (Exception e) {
                            }
                        }
                    }
                });

        request.setParameters(parameters);
        // Returns at once; the callback above runs when the Graph response arrives.
        request.executeAsync();
    }


    public interface ThirdLoginCallBack {

        void onFacebookSuccess(String id, String name, String icon);


    }


}
