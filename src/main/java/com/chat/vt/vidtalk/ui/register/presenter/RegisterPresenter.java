/*
 * Sends sign-up requests and reacts to their results for the register screen. The view is attached
 * with actualView and dropped with unActualView, and every other method reads it, so it must be
 * attached first. sendRegister and thirdLogin call different services but share one success path:
 * hide loading, log the register event, ask for storage permission to write a user file, store the
 * user in preferences, tag crash reports and AppsFlyer with the user id, then call view.onSuccess.
 * Both services come from the shared Retrofit instance and are created once, in the constructor.
 */
package com.chat.vt.vidtalk.ui.register.presenter;

import android.Manifest;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.UserEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.guidance.entity.ThirdLoginEntity;
import com.chat.vt.vidtalk.ui.login.biz.LoginService;
import com.chat.vt.vidtalk.ui.register.biz.RegisterService;
import com.chat.vt.vidtalk.ui.register.contract.RegisterContract;
import com.chat.vt.vidtalk.ui.register.entity.RegisterRequestEntity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import okhttp3.RequestBody;

public class RegisterPresenter
        implements RegisterContract.Presenter {

    /**
     * Set by actualView and cleared to null by unActualView; every request and callback reads it.
     */
    private RegisterContract.View view;
    private RegisterService registerService;
    private LoginService loginService;

    /**
     * Both services come from the same RetrofitUtils singleton, so they share its client setup.
     */
    public RegisterPresenter() {
        registerService = RetrofitUtils.getInstance().getService(RegisterService.class);
        loginService = RetrofitUtils.getInstance().getService(LoginService.class);
    }


    @Override
    public void sendRegister(int sex, int age) {
        // The AppsFlyer device id is read from the application context and sent along with sex and
        // age.
        RequestBody body = JsonUtils.entity2Json(new RegisterRequestEntity(sex,age, EventUtils.getAfDeviceId(view.getContext().getApplicationContext())));
        // The response is moved through the shared thread transformer and bound to the view's
        // lifecycle before the observer is subscribed.
        registerService.sendRegister(body)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void onSuccess(final UserEntity data) {
                        view.dismissLoading();
                        EventUtils.setRegisterEvent();
                        // The steps after this request do not depend on whether the permission is
                        // granted; only the user file write does.
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                // Writes the new id and initial password with type 0; if the write
                                // reports failure, the user file is deleted so no partial file is
                                // left behind.
                                boolean b = FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), 0);
                                if (!b) {
                                    FileUtils.deleteUserFile();
                                }
                            }

                            // Denial is ignored, so the account is still saved to preferences
                            // without the user file.
                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Only this sign-up path updates the shared icon status.
                        FinalUtils.ICON_STATUS = data.getIconStatus();
                        SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                        CrashReport.setUserId(data.getId() + "");
                        long id = data.getId();
                        L.e(RegisterPresenter.class, "id   =   " + id);
                        // AppsFlyer gets the customer user id only when its AppUserId property is
                        // still null, so an id set earlier is never replaced.
                        if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
                            AppsFlyerLib.getInstance().setCustomerUserId(data.getId() + "");
                        }
                        view.onSuccess();
                    }

                    // Both error forms only show the message; no state is saved.
                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }



    @Override
    public void thirdLogin(String account, String nick, String head, int sex, int age, int type) {
        // Sends sex, age, login type, nick, avatar and account in one body to the login service
        // instead of the register service.
        loginService.thirdLogin(JsonUtils.entity2Json(new ThirdLoginEntity(sex, age, type, nick, head, account)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void onSuccess(final UserEntity data) {
                        view.dismissLoading();
                        EventUtils.setRegisterEvent();
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                // Same as the normal sign-up, but the login type is written to the
                                // user file instead of 0.
                                boolean b = FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), type);
                                if (!b) {
                                    FileUtils.deleteUserFile();
                                }
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                        CrashReport.setUserId(data.getId() + "");
                        long id = data.getId();
                        L.e(RegisterPresenter.class, "id   =   " + id);
                        if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
                            AppsFlyerLib.getInstance().setCustomerUserId(data.getId() + "");
                        }
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }


    /**
     * Returns the flag unchanged; for false it also shows the agree_agreement string, so
     * checkoutAgreement(false) shows the prompt and returns false.
     */
    @Override
    public boolean checkoutAgreement(boolean is) {
        if (!is) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.agree_agreement));
        }
        return is;
    }


    @Override
    public void actualView(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
