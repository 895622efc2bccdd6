/*
 * Starts Branch SDK sessions for deep-link referrals. branchInit creates the SDK instance with
 * getAutoInstance, and initSession later fetches it through Branch.getInstance(), so branchInit
 * has to run first; the result callback logs the referring parameters or the error message.
 */
package com.chat.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class BranchUtils {

    public static void isDebug(){
    }

    public static void branchInit(Context context){
        // Branch object initialization
        Branch.getAutoInstance(context);
    }


    /**
     * The link Uri comes from the activity's launching Intent; getData() returns null when that
     * Intent has no data.
     */
    public static void initSession(Activity activity) {
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {

                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, activity.getIntent().getData(), activity);
    }
}
