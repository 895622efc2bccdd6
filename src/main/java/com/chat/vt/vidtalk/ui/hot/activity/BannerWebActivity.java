/*
 * Shows a banner link from the 'bannerLink' intent extra in a WebView. Only http and https URLs
 * are loaded, both for the first page and for each link followed inside it. Any other value,
 * including a missing extra, leaves the page blank or unchanged.
 */
package com.chat.vt.vidtalk.ui.hot.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;

public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.wv_banner_web)
    WebView wvBannerWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_web;
    }

    @Override
    protected void init() {
        EventUtils.setWebLineEvent(getApplicationContext());
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("bannerLink");
        wvBannerWeb.getSettings().setAllowFileAccess(false);
        wvBannerWeb.getSettings().setAllowContentAccess(false);
        wvBannerWeb.getSettings().setJavaScriptEnabled(true);
        wvBannerWeb.setWebViewClient(new WebViewClient(){
            // Returning true for every URL stops the WebView from handling navigation itself. A
            // web URL is reloaded into this same view, and any other scheme is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);//根据传入的参数再去加载新的网页
                }
                return true;
            }
        });
        if (isWebUrl(data)) {
            wvBannerWeb.loadUrl(data);
        }
    }

    /**
     * The parsed scheme is compared ignoring case, so 'HTTPS' passes. A string without a scheme
     * parses to a null scheme and fails.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
