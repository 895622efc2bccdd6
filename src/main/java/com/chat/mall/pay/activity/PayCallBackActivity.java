/*
 * Shows a payment-result web page in a WebView and returns the outcome to the launching activity
 * as result code 200 or 500. A caller starts it through one of the static launchers with request
 * code 199, passing a URL and optionally a POST body, and init then builds the views before
 * loading the page by POST or GET. The page reports back through a JavaScript bridge: a failed
 * status finishes at once with 500, while a successful one hands the order to the presenter, and
 * onSuccess maps state 2 to 200. The nested WebViewClient keeps navigation inside the WebView,
 * records a pay event on success redirects and cancels the loading dialog when a page finishes.
 */
package com.chat.mall.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.LoadingDialogUtils;
import com.chat.mall.R;
import com.chat.mall.pay.contract.PayCallBackContract;
import com.chat.mall.pay.entity.PayCallBackEntity;
import com.chat.mall.pay.presenter.PayCallBackPresenter;

public class PayCallBackActivity extends BaseActivity<PayCallBackPresenter> implements View.OnClickListener, PayCallBackContract.View {

    private WebView payCallbackWebView;

    /**
     * Launches without a body, so the missing "byte" extra makes initWebView fall back to a GET
     * load; the result arrives under request code 199.
     */
    public static void jumpPayCallBackActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, PayCallBackActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 199);
    }

    /**
     * Set only by payCallBack, then read by onClick; it stays false until the page reports, so
     * leaving through the title back button before that yields 500.
     */
    private boolean payStatus;
    private LinearLayout titleLayout;
    /**
     * Filled from the "byte" extra; a non-empty array selects postUrl over loadUrl.
     */
    byte[] postData;
    public static void jumpPayCallBackActivity(Activity activity, String url, byte[] postData){
        Intent intent = new Intent(activity,PayCallBackActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("byte",postData);
        activity.startActivityForResult(intent,199);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_call_back;
    }

    /**
     * initView must run first because it assigns payCallbackWebView, which initWebView
     * dereferences straight away.
     */
    @Override
    protected void init() {
        initView();
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {
        payCallbackWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity's JavascriptInterface methods, payCallBack and back, to page
        // scripts under the object name "noni".
        payCallbackWebView.addJavascriptInterface(this, "noni");
        String url = getIntent().getStringExtra("url");
        postData = getIntent().getByteArrayExtra("byte");
        // A null array and a zero-length array both take the GET branch.
        if(postData!=null&&postData.length>0) {
            L.e(PayCallBackActivity.class, "postData!=null");
            payCallbackWebView.postUrl(url, postData);
        }else{
            L.e(PayCallBackActivity.class, "postData==null");
            payCallbackWebView.loadUrl(url);
        }
        MyWebViewClient webViewClient = new MyWebViewClient();

        payCallbackWebView.setWebViewClient(webViewClient);
    }

    private void initView() {

        showLoading();
        ImageView titleReturnBtn = findViewById(R.id.title_return_btn);
        titleLayout = findViewById(R.id.title_layout);
        TextView titleTv = findViewById(R.id.title_tv);
        payCallbackWebView = findViewById(R.id.pay_callback_web_view);
        titleReturnBtn.setOnClickListener(this);
        titleTv.setText("支付结果");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.title_return_btn){
            if(payStatus) {
                setResult(200);
            }else {
                setResult(500);
            }
            finish();
        }
    }

    /**
     * Runs when page script calls it, so a true status leaves the final result to the presenter's
     * verification instead of finishing here.
     */
    @JavascriptInterface
    public void payCallBack(boolean status, String orderId) {
        payStatus = status;
        if(status){
            presenter.verifyPay(orderId);
        }else {
            setResult(500);
            finish();
        }
    }

    @JavascriptInterface
    public void back(){
        // Finishes without setting a result here, so the caller receives whatever result was set
        // earlier, or the default canceled result.
        super.finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSuccess(PayCallBackEntity orderState) {
        // Only state 2 counts as paid; any other state, such as 1 or 3, gives 500. The logging
        // below still runs, because finish does not end this method.
        setResult(orderState.getState() == 2 ? 200 : 500);
        finish();
        int orderState1 = orderState.getState();
        L.i(PayCallBackActivity.class,"支付成功状态   =   "+orderState1);
    }

    static class MyWebViewClient extends WebViewClient {
        boolean isSuccess = false;
        boolean isError = false;
        private ChangeListener changeListener;
        private boolean isUpdate = false;

        interface ChangeListener {
            void onChangeBar();
        }

        void setChangeListener(ChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            L.i(MyWebViewClient.class, "url is : " + url);
            // Every URL is loaded in this same WebView and true is returned, so navigation never
            // leaves for an external browser.
            view.loadUrl(url);
            // For a success redirect with amount=12.50, the amount parses to 12.5 and the event
            // receives "12.5" as text and 12.5 as the number.
            if (url.contains("static/pay.html") && url.contains("transStatus=success")) {
                String processCurrency = Uri.parse(url).getQueryParameter("processCurrency");
                String amount = Uri.parse(url).getQueryParameter("amount");
                L.i(MyWebViewClient.class, "processCurrency is : " + processCurrency + ", amount is : " + amount);
                // A missing or empty currency or amount, or an amount that does not parse, skips
                // the event but still keeps the navigation in the WebView.
                if (processCurrency == null || processCurrency.isEmpty() || amount == null || amount.isEmpty()) {
                    return true;
                }
                double price;
                try {
                    price = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    return true;
                }
                EventUtils.setPayGoodEvent("paytm", "VIP", price + "", price, "", processCurrency);
            }

            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            String url1 = view.getUrl();//加载的url
            L.i(PayCallBackActivity.class,"加载的url   =   "+url1);
            super.onLoadResource(view, url);
            // Any resource whose URL contains static/pay.html triggers onChangeBar, but only when
            // a listener has been registered.
            if (url.contains("static/pay.html")) {
                if (changeListener != null)
                    changeListener.onChangeBar();
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LoadingDialogUtils.cancelDialogForLoading();
            // isSuccess becomes true only if no error was reported since the last finished page;
            // isError is then cleared so the next load starts fresh.
            if (!isError) {
                isSuccess = true;
            }
            isError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            isError = true;
            isSuccess = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
        }

    }

    @Override
    protected void onDestroy() {
        if (payCallbackWebView != null) {
            // The WebView is detached from its parent before it is stopped and destroyed; destroy
            // sits in a try so a failure there is only logged and super.onDestroy still runs.
            ViewParent parent = payCallbackWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(payCallbackWebView);
            }
            payCallbackWebView.stopLoading();
            payCallbackWebView.getSettings().setJavaScriptEnabled(false);
            payCallbackWebView.clearHistory();
            payCallbackWebView.clearView();
            payCallbackWebView.removeAllViews();
            try {
                payCallbackWebView.destroy();
            } catch (Exception e) {
                String errorMsg = e.getMessage();
                L.e(PayCallBackActivity.class,"errorMsg   =   "+errorMsg);
            }
        }
        super.onDestroy();
    }
}
