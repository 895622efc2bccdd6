/*
 * Turns password and third-party logins into server requests and passes the outcome to the
 * attached view. Each request first needs a stored Google ads id, then sends a JSON entity through
 * the shared LoginService, applies the thread switch and the view's lifecycle binding, and
 * subscribes. A successful login asks for storage permission to cache credentials in a user file,
 * records the user id with Bugly, AppsFlyer and the shared preferences, and then calls the view.
 * The view field is the only state and must be set through actualView before any request.
 */
package com.chat.vt.vidtalk.ui.guidance.presenter;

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
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.ui.guidance.contract.GuidanceContract;
import com.chat.vt.vidtalk.ui.guidance.entity.ThirdLoginEntity;
import com.chat.vt.vidtalk.ui.login.biz.LoginService;
import com.chat.vt.vidtalk.ui.login.entity.LoginRequestEntity;
import com.chat.vt.vidtalk.ui.register.presenter.RegisterPresenter;
import com.chat.vt.vidtalk.utils.HeartbeatManagement;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class GuidancePresenter implements GuidanceContract.Presenter {
    /**
     * Set by actualView and cleared by unActualView; every method and callback reads it directly,
     * so requests and their responses must fall between those two calls.
     */
    private GuidanceContract.View view;
    /**
     * Created once per presenter from the RetrofitUtils singleton and shared by all three
     * requests.
     */
    private LoginService loginService = RetrofitUtils.getInstance().getService(LoginService.class);

    /**
     * 登录
     *
     * @param userId   用户名
     * @param passWord 用户密码
     * @param type     用户类型
     */
    @Override
    public void login(final String userId, final String passWord, final int type) {
        long nId;
        // The id must be numeric: "12345" parses to 12345, while a name such as "abc" lands in the
        // catch and the view shows the illegal-operation text without any request being sent.
        try {
            nId = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.illegal_operation));
            return;
        }
        // With no stored Google ads id no request is sent, and the view gets an empty error
        // message rather than a text.
        if (CheetahsApp.spUtils.getGoogleAdsId().isEmpty()) {
            view.showErrorMsg("");
            return;
        }

        // The request carries the parsed numeric id, the password as typed and the AppsFlyer
        // device id taken from the application context.
        LoginRequestEntity entity = new LoginRequestEntity(nId, passWord, EventUtils.getAfDeviceId(view.getContext().getApplicationContext()));
        // The response is routed through ChangeThread and tied to the view's lifecycle before
        // subscribe; BaseObserver splits the outcome into onSuccess and two onError forms.
        loginService.sendLogin(JsonUtils.entity2Json(entity)).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseObserver<UserEntity>() {
            @Override
            public void onSuccess(final UserEntity data) {
                // The user file is written only when permission is granted and no file exists yet,
                // and a failed write deletes the file. Denial is ignored, and the steps below run
                // whatever the permission outcome.
                view.requestRunPermissions(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (!FileUtils.isUserFileExist()) {
                            boolean state = FileUtils.writeUserFile(userId, passWord, type);
                            if (!state) {
                                FileUtils.deleteUserFile();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissionList) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                FinalUtils.ICON_STATUS = data.getIconStatus();
                CrashReport.setUserId(data.getId() + "");
                SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                // Marks the session as logged in and, below, starts the heartbeat; thirdLogin does
                // neither.
                SpUtils.getInstance(view.getContext()).put("login", true);
                // The AppsFlyer customer user id is set only when none is stored yet, so an id
                // from an earlier login is kept.
                String afUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
                if (afUserId == null) {
                    AppsFlyerLib.getInstance().setCustomerUserId(data.getId() + "");
                }
                HeartbeatManagement.getInstance(view.getContext().getApplicationContext()).onStart();
                view.onSuccess(data);
            }

            // Both error forms only forward their message to the view; the numeric code is not
            // used.
            @Override
            public void onError(int code, String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 第三方登录前检测
     *
     * @param openId 第三方唯一标识码
     */
    @Override
    public void thirdLoginCheck(String openId) {
        // Same ads id guard as login; only the open id is sent, and the server's Boolean goes
        // straight to onCheckSuccess.
        if (CheetahsApp.spUtils.getGoogleAdsId().isEmpty()) {
            view.showErrorMsg("");
            return;
        }
        loginService.thirdLoginCheck(JsonUtils.entity2Json(new ThirdLoginEntity(openId))).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                view.onCheckSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param openId   第三方id
     * @param nickName 昵称
     * @param headUrl  头像url
     * @param sex      性别
     * @param age      年龄
     * @param type     用户类型
     */
    @Override
    public void thirdLogin(String openId, String nickName, String headUrl, int sex, int age, final int type) {
        if (CheetahsApp.spUtils.getGoogleAdsId().isEmpty()) {
            view.showErrorMsg("");
            return;
        }
        // All profile fields and the user type go into one ThirdLoginEntity; the account id and
        // initial password come back in the UserEntity.
        loginService.thirdLogin(JsonUtils.entity2Json(new ThirdLoginEntity(sex, age, type, nickName, headUrl, openId))).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseObserver<UserEntity>() {
            @Override
            public void onSuccess(final UserEntity data) {
                // Unlike password login, this path dismisses the loading indicator and logs a
                // register event before the other steps.
                view.dismissLoading();
                EventUtils.setRegisterEvent();
                view.requestRunPermissions(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (!FileUtils.isUserFileExist()) {
                            // The cached credentials here are the server-assigned id and its
                            // initial password, paired with the type passed to thirdLogin.
                            boolean state = FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), type);
                            if (!state) {
                                FileUtils.deleteUserFile();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissionList) {
                    }
                },Manifest.permission.WRITE_EXTERNAL_STORAGE);
                SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                FinalUtils.ICON_STATUS = data.getIconStatus();
                CrashReport.setUserId(data.getId() + "");
                L.e(RegisterPresenter.class, "id   =   " + data.getId());
                String afUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
                if (afUserId == null) {
                    AppsFlyerLib.getInstance().setCustomerUserId(data.getId() + "");
                }
                view.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * Must run before any request method; unActualView drops the reference again.
     */
    @Override
    public void actualView(GuidanceContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
