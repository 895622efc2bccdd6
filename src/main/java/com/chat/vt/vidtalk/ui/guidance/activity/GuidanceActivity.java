/*
 * Entry screen that either logs the user in automatically or shows the login panel. init writes
 * device and app identifiers to preferences, sets up Google and Facebook sign-in, logs a one-time
 * activation and picks a random background; loadData then either shows llLogin or, once storage
 * permission is granted, calls presenter.login with stored credentials. Facebook and Google
 * results fill the shared thirdId, thirdName, thirdIco and type fields before
 * presenter.thirdLoginCheck, and onCheckSuccess reads those same fields. A successful login posts
 * a delayed jump to MainActivity, and any reported error sends the user to LoginActivity.
 */
package com.chat.vt.vidtalk.ui.guidance.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.UserEntity;
import com.chat.baselib.utils.APKVersionCodeUtils;
import com.chat.baselib.utils.AndroidIdUtils;
import com.chat.baselib.utils.BranchUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.ui.agreement.AgreementActivity;
import com.chat.vt.vidtalk.ui.guidance.contract.GuidanceContract;
import com.chat.vt.vidtalk.ui.guidance.presenter.GuidancePresenter;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.login.activity.LoginActivity;
import com.chat.vt.vidtalk.ui.register.activity.RegisterActivity;
import com.chat.vt.vidtalk.utils.GoogleIDUtils;
import com.chat.vt.vidtalk.utils.ThirdLoginUtils;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GuidanceActivity extends BaseActivity<GuidancePresenter> implements GuidanceContract.View {
    private static final String TAG = "GuidanceActivity";

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;


    /**
     * Time in milliseconds of the last back press that showed the exit toast; the initial 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    /**
     * thirdId, thirdIco, thirdName and type are written just before presenter.thirdLoginCheck and
     * read back in onCheckSuccess, so they must be set before each check.
     */
    private String thirdId;
    private String thirdIco;
    private String thirdName;
    /**
     * Set to 1 by the Facebook callback and 2 by the Google result, then passed on to registration
     * or presenter.thirdLogin.
     */
    private int type;

    /**
     * loadData treats the tag "long out" as a request to show the login panel without trying
     * auto-login; any other tag or none attempts it.
     */
    public static void jumpGuidanceActivity(Context context, String tag) {
        Intent intent = new Intent(context, GuidanceActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Background images; init shows one chosen at random on each launch.
     */
    private int bgList[] = {R.mipmap.splash_bg1, R.mipmap.splash_bg2, R.mipmap.splash_bg3, R.mipmap.splash_bg4, R.mipmap.splash_bg5};


    @Override
    protected void init() {
        // The advertising id lookup runs off the main thread, and only while none is stored, so
        // later launches skip it.
        if (CheetahsApp.spUtils.getGoogleAdsId().isEmpty()) {
            new Thread(() -> {
                GoogleIDUtils.getGoogleId(getApplicationContext());
            }).start();
        }
        // These entries are rewritten on every launch, replacing any earlier values.
        SpUtils.getInstance(this).put("deviceId", AndroidIdUtils.getPseudoUniqueID(getApplicationContext()));
        SpUtils.getInstance(this).put("cc", AndroidIdUtils.getCountryCode(this));
        SpUtils.getInstance(this).put("lang", AndroidIdUtils.getLanguage());
        SpUtils.getInstance(this).put("appId", 120000);    //      appId（120000）
        SpUtils.getInstance(this).put("fid", 100000);    //渠道id
        SpUtils.getInstance(this).put("pid", 100);    //包id
        SpUtils.getInstance(this).put("version", APKVersionCodeUtils.getVerName(this)); //          渠道App版本号
        ThirdLoginUtils.getInstace(this).initGoogleClient();
        // Facebook results arrive through this callback, which stores the profile, marks type 1
        // and asks the presenter whether the id is already bound to an account.
        ThirdLoginUtils.getInstace(this).initFacebookClient((id, name, ico) -> {
            thirdIco = ico;
            thirdId = id;
            thirdName = name;
            type = 1;
            presenter.thirdLoginCheck(thirdId);
        });
        int language = CheetahsApp.spUtils.getSelectLanguage();
        L.i(GuidanceActivity.class, "language  is   =  " + language);
        // The activate flag lets the activate log event fire only on the first launch where the
        // flag is still unset.
        boolean activate = (boolean) SpUtils.getInstance(this).get("activate", false);
        if (!activate) {
            LogPresenter.getInstance().log(this, "activate");
            SpUtils.getInstance(this).put("activate", true);
        } else {
            L.i(TAG, "alreadly has activated !!!");
        }
        // nextInt(bgList.length) returns 0 to 4 for the five images, so the index is always in
        // range.
        Random random = new Random();
        int i = random.nextInt(bgList.length);
        ivBg.setBackgroundResource(bgList[i]);

    }

    @Override
    protected void loadData() {
        String tag = getIntent().getStringExtra("tag");
        if (tag != null && tag.equals("long out")) {
            llLogin.setVisibility(View.VISIBLE);
        } else {
            // The user file is read only after write-storage permission is granted; if it is
            // denied, the login panel is shown and no login is attempted.
            requestPermisssion(new IPermissionListener() {
                @Override
                public void onGranted() {
                    final String[] strings = FileUtils.readUserFile();
                    // Neither a stored uid nor a user file exists, so there is nothing to log in
                    // with.
                    if (SpUtils.getUid() == 0 && strings == null) {
                        llLogin.setVisibility(View.VISIBLE);
                    } else {
                        final long uid = SpUtils.getUid();
                        final String psw = (String) CheetahsApp.spUtils.get("psw", "");
                        L.i(GuidanceActivity.class, "id is  :  " + uid);
                        // With a user file present, login runs only when both uid and password are
                        // stored; without one, uid must be nonzero here and login runs even with
                        // an empty password. Example: uid 0 plus a file shows the panel; uid 42
                        // with no password and no file calls login("42", ...).
                        if (uid == 0 || psw == null || psw.isEmpty()) {
                            if (strings == null) {
                                presenter.login("" + uid, psw, FileUtils.readUserFileType());
                            } else {
                                llLogin.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A stored uid and password are always tried, whether or not a user
                            // file exists.
                            presenter.login("" + uid, psw, FileUtils.readUserFileType());
                        }
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    SpUtils.getUid();
                    llLogin.setVisibility(View.VISIBLE);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BranchUtils.initSession(this);


    }

    @Override
    protected void onNewIntent(final Intent intent) {
        this.setIntent(intent);
    }

    /**
     * runnable is posted by onSuccess and removed in onDestroy, so leaving the screen within the
     * delay cancels the jump to MainActivity.
     */
    private final Handler handler = new Handler();
    Runnable runnable = () -> {
        // jump to home page
        MainActivity.jumpMainActivity(GuidanceActivity.this);
        finish();
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.register_btn, R.id.login_btn, R.id.rel_login_facebook, R.id.rel_login_google, R.id.rel_login_quick, R.id.agreement_tv, R.id.agreement_tv_private})
    public void onViewClicked(View view) {
        // Login and register close this screen; the agreement entries open on top of it and leave
        // it in place.
        switch (view.getId()) {
            case R.id.login_btn:
                LoginActivity.jumpLoginActivity(this);
                finish();
                break;
            case R.id.register_btn:
                RegisterActivity.jumpRegisterActivity(this);
                finish();
                break;
            case R.id.agreement_tv_private:
                AgreementActivity.jumpAgreementActivity(this, getResources().getString(R.string.privacy_agreement), RetrofitUtils.serverUrl() + "static/regist_protocol.html");
                break;
            case R.id.agreement_tv:
                AgreementActivity.jumpAgreementActivity(this, "User Agreement", RetrofitUtils.serverUrl() + "static/regist_protocol.html");
                break;
            case R.id.rel_login_google:
                Intent signInIntent = ThirdLoginUtils.getInstace(this).getmGoogleSignInClient().getSignInIntent();
                // Request code 1001 is the one onActivityResult matches to read the Google
                // account.
                startActivityForResult(signInIntent, 1001);
                break;
            case R.id.rel_login_facebook:
                // The result comes back through onActivityResult, which forwards every result to
                // the ThirdLoginUtils call manager.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.rel_login_quick:
                // Reads userId and pwd from the saved user JSON; a missing key or unparsable text
                // throws JSONException, which, like an empty userId, sends the user to
                // registration.
                try {
                        JSONObject jsonObject = new JSONObject(FileUtils.readUserFileJson());
                        String userId = jsonObject.getString("userId");
                        String pwd = jsonObject.getString("pwd");
                        L.e(TAG, userId);
                        if (userId == null || userId.isEmpty()) {
                            RegisterActivity.jumpRegisterActivity(this);
                            finish();
                        } else {
                            //快速登录
                            presenter.login(userId, pwd,0);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RegisterActivity.jumpRegisterActivity(this);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(UserEntity data) {
        EventUtils.setLoginEvent(getApplicationContext(),this.getClass().getSimpleName());
        handler.postDelayed(runnable, 1000);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCheckSuccess(boolean isCode) {
        if (isCode) {
            //第三方登录没绑定账号跳转注册页面
            RegisterActivity.jumpRegisterActivity(this,type,thirdId,thirdIco,thirdName);
            finish();
        } else {
            presenter.thirdLogin(thirdId, thirdName, thirdIco, 0,0,type);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        LoginActivity.jumpLoginActivity(this, SpUtils.getUid() + "", (String) SpUtils.getInstance(this).get("psw", ""));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms close the screen: after a toast at time T, a press at
        // T+1500 finishes, while one at T+2500 shows the toast again and resets exitTime.
        // Returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.exit_procedure_again), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the ThirdLoginUtils call manager first, whatever its request code,
        // before the Google code is checked.
        ThirdLoginUtils.getInstace(this).getCallManager().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task != null) {
                GoogleSignInAccount account = null;
                try {
                    // getResult throws ApiException when sign-in did not succeed; then only the
                    // status is logged and no check runs.
                    account = task.getResult(ApiException.class);
                    if (account != null) {
                        // A missing photo becomes an empty string, so thirdIco is never null after
                        // a Google sign-in.
                        thirdIco = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                        type = 2;
                        thirdId = account.getId();
                        thirdName = account.getDisplayName();
                        presenter.thirdLoginCheck(account.getId());
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    L.e(TAG, "account失败+" + e.getStatusCode() + "--" + e.getStatusMessage());
                } finally {
                    if (account == null) {
                        L.e(TAG, "account=null");
                    }
                }
            } else {
                L.e(TAG, "account=null");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable keeps a pending jump to MainActivity from running after this
        // screen is gone.
        handler.removeCallbacks(runnable);
        LogPresenter.getInstance().destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance;
    }


}
