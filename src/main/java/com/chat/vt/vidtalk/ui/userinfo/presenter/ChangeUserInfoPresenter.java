/*
 * Sends a profile change to the server and validates form strings, reporting results through the
 * attached view. actualView must be called before any other method, because every method reads the
 * view field; unActualView sets it back to null. changeUserInfo builds the request URL from the
 * server base URL and the stored user id, posts the request serialized as JSON, switches threads,
 * ties the stream to the view lifecycle and forwards success or the error text to the view. Each
 * of the three checks shows a localized message and returns false when the input fails.
 */
package com.chat.vt.vidtalk.ui.userinfo.presenter;

import android.text.TextUtils;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.userinfo.biz.ChangeUserInfoService;
import com.chat.vt.vidtalk.ui.userinfo.contract.ChangeUserInfoContract;
import com.chat.vt.vidtalk.ui.userinfo.entity.ChangeUserInfoRequest;

public class ChangeUserInfoPresenter implements ChangeUserInfoContract.Presenter {

    private ChangeUserInfoService changeUserInfoService;
    private ChangeUserInfoContract.View view;

    public ChangeUserInfoPresenter(){
        changeUserInfoService = RetrofitUtils.getInstance().getService(ChangeUserInfoService.class);
    }

    @Override
    public void changeUserInfo(ChangeUserInfoRequest userInfo) {
        final String subUrl  ="/api/user";
        String UrlS = RetrofitUtils.serverUrl() + Urls.jointUrl(subUrl, SpUtils.getUid()+"").substring(1);
        changeUserInfoService.sendChangeUserInfo(UrlS,JsonUtils.entity2Json(userInfo)).compose(ChangeThread
                .changeThread()).compose(view.bindLifecycle()).subscribe(new BaseNoDataObserver() {
            @Override
            public void onSuccess() {

                view.onSuccess();
            }

            @Override
            public void onError(int code, String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }
        });
    }

    //检查nick
    @Override
    public boolean checkoutContent(String content) {

        // content.trim() is called directly, so callers must pass a non-null string;
        // whitespace-only input counts as empty.
        if (TextUtils.isEmpty(content.trim())){
            view.showErrorMsg(view.getContext().getString(R.string.nickname_cannot_empty));
            return false;
        }
        return true;
    }

    @Override
    public boolean checkoutAge(String age) {
        if (TextUtils.isEmpty(age.trim())){
            view.showErrorMsg(view.getContext().getString(R.string.please_set_age));
            return false;
        }
        // Accepts 18 through 65 inclusive: "18" and "65" pass, while "17" and "66" fail with the
        // age message.
        int minValue = 18;
        int maxValue = 65;
        try {
            // Parses the untrimmed string, so " 30" passes the emptiness test but throws
            // NumberFormatException here and gets the same age error.
            int agep = Integer.parseInt(age);
            if (agep < minValue || agep>maxValue){
                view.showErrorMsg(view.getContext().getString(R.string.check_age));
                return false;
            }
        }catch (NumberFormatException e){
            view.showErrorMsg(view.getContext().getString(R.string.check_age));
            L.i(ChangeUserInfoPresenter.class, "parseInt is error , input content is : " + age);
            return false;
        }
        return true;

    }

    @Override
    public boolean checkoutName(String name) {
        if (TextUtils.isEmpty(name.trim())){
            view.showErrorMsg(view.getContext().getString(R.string.nickname_cannot_empty));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(ChangeUserInfoContract.View mvpView) {
       this.view = mvpView;
    }

    @Override
    public void unActualView() {
         view = null;
    }
}
