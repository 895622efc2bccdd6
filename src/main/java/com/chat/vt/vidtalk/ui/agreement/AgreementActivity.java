/*
 * Shows a titled web page on a screen with a back button. A caller starts it through
 * jumpAgreementActivity with a title and a URL. init records an event and fills the header from
 * the title extra, and loadData loads the URL extra into the WebView.
 */
package com.chat.vt.vidtalk.ui.agreement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * The extras are stored under the keys "url" and "title", which init and loadData read back.
     * Changing a key here means changing it there too.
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

        EventUtils.setAgreementEvent(getApplicationContext(), getIntent().getStringExtra("title"));
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.title_return_btn)
    public void onViewClicked() {
        finish();
    }
}
