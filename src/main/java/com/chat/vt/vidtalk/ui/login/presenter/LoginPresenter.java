/*
 * Checks login input and sends the login request through the Retrofit LoginService. On success it
 * stores the returned user in SpUtils, sets the crash-report and AppsFlyer user ids, starts the
 * heartbeat and then tells the view. The view is attached by actualView and cleared by
 * unActualView, and every method reads it, so actualView must be called first. Parsing and server
 * errors are shown through view.showErrorMsg.
 */
package com.chat.vt.vidtalk.ui.login.presenter;

import android.Manifest;
import android.text.TextUtils;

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
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.login.biz.LoginService;
import com.chat.vt.vidtalk.ui.login.contract.LoginContract;
import com.chat.vt.vidtalk.ui.login.entity.LoginRequestEntity;
import com.chat.vt.vidtalk.utils.HeartbeatManagement;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import okhttp3.RequestBody;

public class LoginPresenter implements LoginContract.Presenter {

	private LoginContract.View view;
	private LoginService loginService;

	public LoginPresenter() {
		loginService = RetrofitUtils.getInstance().getService(LoginService.class);
	}

	@Override
	public void sendLogin(final String userId, final String passWord) {
		final long parseUserId;

		try {
			// The id is parsed again here even if checkoutUserId already ran. A non-numeric or
			// out-of-range id such as "12a" stops here with the illegal_operation message, and no
			// request is sent.
			parseUserId = Long.parseLong(userId);
		} catch (NumberFormatException e) {
			view.showErrorMsg(view.getContext().getResources().getString(R.string.illegal_operation));
			return;
		}

		String afId = EventUtils.getAfDeviceId(view.getContext().getApplicationContext());
		LoginRequestEntity loginRequestEntity = new LoginRequestEntity(parseUserId, passWord, afId);
		RequestBody loginRequestJson = JsonUtils.entity2Json(loginRequestEntity);
		// The call goes through ChangeThread's thread switch and the view's lifecycle transformer
		// before it is subscribed.
		loginService.sendLogin(loginRequestJson)
				.compose(ChangeThread.changeThread())
				.compose(view.bindLifecycle())
				.subscribe(new BaseObserver<UserEntity>() {
					@Override
					public void onSuccess(UserEntity loginEntity) {
						// The storage permission request only gates writing the local user file.
						// The rest of onSuccess runs straight after the request and does not wait
						// for the answer.
						view.requestRunPermissions(new IPermissionListener() {
							@Override
							public void onGranted() {
								boolean writeUserFile = FileUtils.writeUserFile(userId, passWord, -1);
								// When the write fails, the user file is deleted, so a partly
								// written file is not left behind.
								if (!writeUserFile) {
									FileUtils.deleteUserFile();
								}
							}

							@Override
							public void onDenied(List<String> deniedList) {

							}
						}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

						FinalUtils.ICON_STATUS = loginEntity.getIconStatus();
						SpUtils.getInstance(view.getContext()).saveUserInfo(loginEntity);
						SpUtils.getInstance(view.getContext()).put("login", true);
						SpUtils.getInstance(view.getContext()).put("psw", passWord);
						CrashReport.setUserId("" + loginEntity.getId());
						// The AppsFlyer customer user id is set only when no value is stored under
						// AppUserId, so an existing one is kept.
						if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
							AppsFlyerLib.getInstance().setCustomerUserId("" + loginEntity.getId());
						}
						//開始心跳
						HeartbeatManagement.getInstance(view.getContext().getApplicationContext()).onStart();
						// The view hears of success only after the user info, the ids and the
						// heartbeat are all set up.
						view.onSuccess();
					}

					@Override
					public void onError(int code, String msg) {
						view.showErrorMsg(msg);
					}

					@Override
					public void onError(String message) {
						view.showErrorMsg(message);
					}
				});
	}

	@Override
	public boolean checkoutUserId(String userId) {
		// Null or empty gives the user_id_hint message and false. "123" returns true. "12a", or a
		// value beyond Long's range such as twenty nines, gives illegal_operation and false.
		if (TextUtils.isEmpty(userId)) {
			view.showErrorMsg(view.getContext().getResources().getString(R.string.user_id_hint));
		} else {
			try {
				Long.parseLong(userId);
				return true;
			} catch (NumberFormatException e) {
				view.showErrorMsg(view.getContext().getResources().getString(R.string.illegal_operation));
			}
		}
		return false;
	}

	@Override
	public boolean checkoutPsw(String psw) {
		// Only emptiness is checked: null or "" shows pwd_hint and returns false, and any other
		// string passes.
		if (TextUtils.isEmpty(psw)) {
			view.showErrorMsg(view.getContext().getResources().getString(R.string.pwd_hint));
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void actualView(LoginContract.View view) {
		this.view = view;
	}

	@Override
	public void unActualView() {
		this.view = null;
	}
}
