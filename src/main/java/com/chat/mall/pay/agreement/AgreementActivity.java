/*
 * Shows a titled web page: jumpAgreementActivity packs a title and URL into the launching Intent,
 * init puts the title in the header and wires the back button to finish, and loadData opens the
 * URL in the WebView.
 */
package com.chat.mall.pay.agreement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.base.BaseActivity;
import com.chat.mall.R;

public class AgreementActivity extends BaseActivity {

    ImageView titleReturnBtn;
    TextView titleTv;
    WebView webView;

    /**
     * The extras are read back under the same "title" and "url" keys, so renaming a key means
     * changing both sides.
     */
    public static void jumpAgreementActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init() {
        titleReturnBtn = findViewById(R.id.title_return_btn);
        titleTv = findViewById(R.id.title_tv);
        webView = findViewById(R.id.web_view);
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getIntent().getStringExtra("title"));

        titleReturnBtn.setOnClickListener(view -> finish());
    }

    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
