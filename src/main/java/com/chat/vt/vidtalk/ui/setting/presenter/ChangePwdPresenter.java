/*
 * Drives the change-password screen: it validates the two entries, enables the submit button while
 * both lengths are acceptable, and sends the new password to the server. A view must be attached
 * with actualView before any other method runs, since every path reports through it; unActualView
 * detaches it. After a successful request, the password is also saved to a local user file if
 * storage permission is granted.
 */
package com.chat.vt.vidtalk.ui.setting.presenter;

import android.Manifest;
import android.text.TextUtils;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.setting.contract.ChangePwdContract;
import com.chat.vt.vidtalk.ui.userinfo.biz.ChangeUserInfoService;
import com.chat.vt.vidtalk.ui.userinfo.entity.ChangeUserInfoRequest;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

import java.util.List;

public class ChangePwdPresenter implements ChangePwdContract.Presenter {
    private ChangePwdContract.View view;
    /**
     * One service instance per presenter, obtained from the shared Retrofit setup.
     */
    private ChangeUserInfoService changeUserInfoService = RetrofitUtils.getInstance().getService(ChangeUserInfoService.class);

    @Override
    public void actualView(ChangePwdContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }

    @Override
    public void sendChangePwd(final String password) {
        // The endpoint is the user resource for the current uid, appended to the server base URL.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user", "" + SpUtils.getUid()).substring(1);
        ChangeUserInfoRequest changeUserInfoRequest = new ChangeUserInfoRequest();
        // Only the new password is set on the request body.
        changeUserInfoRequest.setInitPwd(password);
        // Thread switching is applied first and the view's lifecycle binding second, so the
        // request is tied to the screen's lifecycle.
        changeUserInfoService
                .sendChangeUserInfo(url, JsonUtils.entity2Json(changeUserInfoRequest))
                .compose(ChangeThread.changeThread()).compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // view.onSuccess below runs as soon as this request is made, whether or
                        // not permission is granted. On denial, no file is written.
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                // Any old file is removed first so the new write starts fresh. A
                                // failed write deletes the file again, so no partial file is left
                                // behind.
                                if (FileUtils.isUserFileExist()) {
                                    FileUtils.deleteUserFile();
                                }
                                if (!FileUtils.writeUserFile(SpUtils.getUid() + "", password, -1)) {
                                    FileUtils.deleteUserFile();
                                }
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported. With "abc12" twice,
     * both are non-empty and equal, but the length 5 is below 6, so the length message is shown
     * and false is returned.
     */
    @Override
    public boolean checkoutPwd(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg(view.getContext().getString(R.string.pwd_hint));
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            view.showErrorMsg(view.getContext().getString(R.string.pwd_hint));
            return false;
        }
        if (!TextUtils.equals(password, confirmPassword)) {
            view.showErrorMsg(view.getContext().getString(R.string.two_password_atypism));
            return false;
        }
        // Only password is length-checked, because equality was already confirmed; lengths 6 and
        // 12 are both accepted.
        if (password.length() < 6 || password.length() > 12) {
            view.showErrorMsg(view.getContext().getString(R.string.pwd_introduction));
            return false;
        }
        return true;
    }

    /**
     * Each field's listener checks its own new text and the other field's current text, so the
     * button is enabled only while both lengths are within 6 to 12. Equality is left to
     * checkoutPwd. For example, an 8-character password with the confirmation typed to 5 gives
     * false, and one more character gives true. Nothing here sets the state before the first edit.
     */
    @Override
    public void onChangeStatus(MyEditText pwdEdit, MyEditText confirmEdit) {
        confirmEdit.setOnChangeListener((charSequence) -> {
            if (charSequence.toString().length() < 6 || charSequence.toString().length() > 12) {
                view.changeBtn(false);
            } else {
                if (pwdEdit.getText().length() < 6 || pwdEdit.getText().length() > 12) {
                    view.changeBtn(false);
                } else {
                    view.changeBtn(true);
                }
            }
        });
        pwdEdit.setOnChangeListener((charSequence) -> {
            if (charSequence.toString().length() < 6 || charSequence.toString().length() > 12) {
                view.changeBtn(false);
            } else {
                if (confirmEdit.getText().length() < 6 || confirmEdit.getText().length() > 12) {
                    view.changeBtn(false);
                } else {
                    view.changeBtn(true);
                }
            }
        });
    }
}
