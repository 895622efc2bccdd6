/*
 * Uploads local images for the current user and then saves them with a text as a post, reporting
 * progress and results to an attached view. updateImg chains two UpdateService calls, and the
 * image list returned by the upload feeds the save request. actualView must be called before
 * updateImg or checkoutList, because both read the view field, and unActualView clears it again.
 * FileUtils.deleteCompressFolder runs on success and on both error paths.
 */
package com.chat.vt.vidtalk.ui.image.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.publicentity.UpdateEntity;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.image.contract.PrivateImgContract;
import com.chat.vt.vidtalk.ui.userinfo.biz.UpdateService;
import com.chat.vt.vidtalk.ui.userinfo.entity.UpdateAndSaveRequest;
import com.chat.vt.vidtalk.utils.UpdateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.RequestBody;

public class PrivateImgPresenter implements PrivateImgContract.Presenter {

    /**
     * Set by actualView and cleared to null by unActualView; every presenter method reads it, so a
     * view must be attached first.
     */
    private PrivateImgContract.View view;

    /**
     * Obtained once per presenter from the shared RetrofitUtils instance and used for both the
     * upload and the save call.
     */
    private UpdateService updateService = RetrofitUtils.getInstance().getService(UpdateService.class);

    @Override
    public void updateImg(List<String> paths, int isVip, String content) {
        // Shows loading before the request is built; every outcome dismisses it.
        view.showLoading();
        Observable<BaseEntity<UpdateEntity>> ob;
        // isVip selects the type code sent to the server: 1 gives type 2, and any other value,
        // such as 0, gives type 3. The save request below repeats the same mapping, so both calls
        // carry matching types.
        if (isVip == 1) {
            ob = updateService.updateImages(2, UpdateUtils.getUpdateList(paths));
        } else {
            ob = updateService.updateImages(3, UpdateUtils.getUpdateList(paths));
        }
        // Upload the images first, then save the uploaded image list with the content
        ob.flatMap((Function<BaseEntity<UpdateEntity>, ObservableSource<NoDataEntity>>) updateEntityBaseEntity -> {
            UpdateAndSaveRequest data = new UpdateAndSaveRequest();
            // When the upload reports failure, the save is skipped and the failure is passed on as
            // an error.
            if (updateEntityBaseEntity.isSuccess()) {
                // The save request combines the user id and sex read from SpUtils with the result
                // of the upload, not with the local paths.
                data.setUserId(SpUtils.getUid());
                if (isVip == 1) {
                    data.setType(2);
                } else {
                    data.setType(3);
                }
                // Takes the image list from the upload response; the local paths given to
                // updateImg are used only for the upload itself.
                data.setImages(updateEntityBaseEntity.getData().getImages());
                data.setContent(content);
                data.setSex(SpUtils.getSex());
                // JsonUtils turns the request entity into the RequestBody that updateSave expects.
                RequestBody body = JsonUtils.entity2Json(data);
                return updateService.updateSave(body);
            } else {
                return Observable.error(new Exception(updateEntityBaseEntity.getMessage()));
            }
        })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // The same cleanup runs first in all three handlers, so a change here
                        // should be mirrored in both onError overloads.
                        FileUtils.deleteCompressFolder();
                        view.dismissLoading();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public boolean checkoutList(List list) {
        // Run by callers before updateImg: a null or empty list shows the please_add_pic string
        // and returns false, and any non-empty list returns true without its items being checked.
        if (list == null || list.isEmpty()) {
            view.showErrorMsg(view.getContext().getString(R.string.please_add_pic));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(PrivateImgContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
