/*
 * Uploads a new head image and then saves it to the user's profile, as two chained server calls.
 * updateHeadImg shows loading and uploads the file list built from the path with type 1. Only when
 * the upload succeeds does it build an UpdateAndSaveRequest from the stored uid, sex and returned
 * image list and post it as JSON. Every outcome dismisses loading and deletes the compress folder,
 * and the view must be attached with actualView before the call.
 */
package com.chat.vt.vidtalk.ui.userinfo.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.ui.userinfo.biz.UpdateService;
import com.chat.vt.vidtalk.ui.userinfo.contract.UserInfoContract;
import com.chat.vt.vidtalk.ui.userinfo.entity.UpdateAndSaveRequest;
import com.chat.vt.vidtalk.utils.UpdateUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class UserInfoPresenter implements UserInfoContract.Presenter {

    private UserInfoContract.View view;

    private UpdateService userInfoService;

    public UserInfoPresenter() {
        userInfoService = RetrofitUtils.getInstance().getService(UpdateService.class);
    }

    @Override
    public void updateHeadImg(String path) {
        view.showLoading();
        // flatMap starts the save only after the upload response arrives, so one subscription
        // covers both requests and one observer handles whichever step ends the chain.
        userInfoService.updateImages(1, UpdateUtils.getUpdateList(path)).flatMap(entity-> {
            UpdateAndSaveRequest updateAndSaveRequest = new UpdateAndSaveRequest();
            // If the upload fails, nothing is saved and the observer below gets the server's
            // message.
            if (entity.isSuccess()){
                updateAndSaveRequest.setUserId(SpUtils.getUid());
                updateAndSaveRequest.setType(1);
                updateAndSaveRequest.setImages(entity.getData().getImages());
                updateAndSaveRequest.setSex(SpUtils.getSex());
                L.e(UserInfoPresenter.class,updateAndSaveRequest.toString());
               RequestBody body = JsonUtils.entity2Json(updateAndSaveRequest);
              return userInfoService.updateSave(body);
            }else {
            // The error is typed as NoDataEntity so that both branches of the lambda return the
            // same Observable type as updateSave.
            return Observable.<NoDataEntity>error(new Exception(entity.getMessage()));
            }
        }).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseNoDataObserver(){

            @Override
            public void onSuccess() {
                view.dismissLoading();
                // The compressed copies are deleted only after the whole chain has finished.
                FileUtils.deleteCompressFolder();
                view.onSuccess();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Loading is dismissed on every outcome.
                view.dismissLoading();
                FileUtils.deleteCompressFolder();
                view.showErrorMsg(errorMsg);

            }

            @Override
            public void onError(String errorMsg) {
                view.dismissLoading();
                FileUtils.deleteCompressFolder();
                view.showErrorMsg(errorMsg);

            }
        });
    }


    @Override
    public void actualView(UserInfoContract.View mvpView) {
        this.view = mvpView;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
