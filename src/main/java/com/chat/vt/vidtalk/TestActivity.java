/*
 * Shows a read-only list of this install's identifiers and connection settings in one text view.
 * The layout comes from getLayoutId, init sets up the title bar's back button and title, and
 * loadData reads every value once and writes the text.
 */
package com.chat.vt.vidtalk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.APKVersionCodeUtils;
import com.chat.baselib.utils.SpUtils;

/**
 * Developer screen, reached from the hidden part of the settings: shows the values this install
 * talks to the server with.
 */
public class TestActivity extends BaseActivity {

    /**
     * Starts the screen with an explicit intent and no extras, because every value shown is read
     * when the screen loads.
     */
    public static void jumpTestActivity(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init() {
        View returnBtn = findViewById(R.id.title_return_btn);
        returnBtn.setVisibility(View.VISIBLE);
        returnBtn.setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.test_title));
    }

    @Override
    protected void loadData() {
        // Values are read only here, so a value changed elsewhere shows only when the screen is
        // opened again; string concatenation prints a null value as the text "null".
        String info = "uid: " + SpUtils.getUid()
                + "\nserver: " + RetrofitUtils.serverUrl()
                + "\nversion: " + APKVersionCodeUtils.getVerName(getApplicationContext())
                + "\ndeviceId: " + SpUtils.getDeviceId()
                + "\nappId: " + SpUtils.getAppId()
                + "\nfid: " + SpUtils.getFId()
                + "\npid: " + SpUtils.getPId()
                + "\ncc: " + SpUtils.getCc()
                + "\nlang: " + SpUtils.getLang();
        ((TextView) findViewById(R.id.test_info_tv)).setText(info);
    }
}
