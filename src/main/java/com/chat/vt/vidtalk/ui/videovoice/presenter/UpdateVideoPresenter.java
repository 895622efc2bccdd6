/*
 * Runs the video screen's requests against two Retrofit services. updateVideo uploads a local file
 * and its extracted first frame as multipart parts and forwards progress to the view. update saves
 * the paths, description and time for the current user, and getMyVideo loads the existing record,
 * all three with type 7. checkoutVideo validates the input first. Each method dereferences view,
 * so actualView must attach a view before any call.
 */
package com.chat.vt.vidtalk.ui.videovoice.presenter;

import android.text.TextUtils;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.UpdateEntity;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.model.http.UploadFileRequestBody;
import com.chat.vt.vidtalk.ui.userinfo.biz.UpdateService;
import com.chat.vt.vidtalk.ui.userinfo.entity.UpdateAndSaveRequest;
import com.chat.vt.vidtalk.ui.userinfo.presenter.UserInfoPresenter;
import com.chat.vt.vidtalk.ui.videovoice.biz.MediaMessageService;
import com.chat.vt.vidtalk.ui.videovoice.contract.UpdateVideoContract;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;
import com.chat.vt.vidtalk.ui.videovoice.observer.FileUploadObserver;
import com.chat.vt.vidtalk.utils.UpdateUtils;
import com.chat.vt.vidtalk.utils.VideoVoiceUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MultipartBody;

public class UpdateVideoPresenter implements UpdateVideoContract.Presenter {

    /**
     * Both services are fetched from the shared RetrofitUtils instance when the presenter is
     * constructed.
     */
    private UpdateService updateService =
            RetrofitUtils.getInstance().getService(UpdateService.class);
    private MediaMessageService mediaMessageService =
            RetrofitUtils.getInstance().getService(MediaMessageService.class);
    /**
     * Set by actualView and cleared to null by unActualView.
     */
    private UpdateVideoContract.View view;

    @Override
    public void update(String filePath, String videoFirstPath, String content, long time) {
        // The loading indicator is dismissed on success and on error; the error callbacks also show
        // the message.
        view.showLoading();
        // User id and sex come from SpUtils, and the type is 7, the same value updateVideo and
        // getMyVideo send.
        UpdateAndSaveRequest request = new UpdateAndSaveRequest();
        request.setUserId(SpUtils.getUid());
        request.setType(7);
        request.setFilePath(filePath);
        request.setVideoFirstPath(videoFirstPath);
        request.setContent(content);

        request.setTime(time);
        request.setSex(SpUtils.getSex());
        // Logged under the UserInfoPresenter tag, not this class, so search for that tag when
        // tracing this request.
        L.e(UserInfoPresenter.class, request.toString());
        updateService.updateSave(JsonUtils.entity2Json(request))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String e) {
                        view.dismissLoading();
                        view.showErrorMsg(e);
                    }

                    @Override
                    public void onError(String e) {
                        view.dismissLoading();
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public void updateVideo(String filePath) {
        // The same object is given to UploadFileRequestBody and then subscribed to the response.
        FileUploadObserver<UpdateEntity> fileUploadObserver = new FileUploadObserver<UpdateEntity>() {
            @Override
            public void onUpLoadSuccess(UpdateEntity data) {
                // Success and both failure paths each clear FileUtils' compress folder before
                // telling the view.
                FileUtils.deleteCompressFolder();
                view.onUpdateVideoSuccess(data);
            }

            @Override
            public void onUpLoadFail(String e) {
                FileUtils.deleteCompressFolder();
                view.showErrorMsg(e);
                L.e(UpdateVideoPresenter.class, "错误信息  =  " + e);
            }

            @Override
            public void onUpLoadFail(String message, int code) {
                FileUtils.deleteCompressFolder();
                view.showErrorMsg(message);
                L.e(UpdateVideoPresenter.class, "错误码  =  " + code + "\n错误信息  =  " + message);
            }

            @Override
            public void onProgress(int percentage, long size) {
                view.onSchedule(percentage, SizeUtils.formetFileSize(size));
                L.e(UpdateVideoPresenter.class, "当前上传进度  =  " + percentage);
            }
        };
        File file = new File(filePath);
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, fileUploadObserver);
        // The file is sent under the form field name filePath with its own file name, and the
        // observer travels inside the request body.
        MultipartBody.Part body = MultipartBody.Part.createFormData("filePath", file.getName(), uploadFileRequestBody);

        // The first frame is read from the same local file before the request is built and is sent
        // as its own part through UpdateUtils.
        android.graphics.Bitmap voiceFirst = VideoVoiceUtils.getVideoFirst(filePath);

        // unsubscribeOn moves disposal of the upload onto a new thread instead of the thread that
        // disposes it.
        updateService.updateVideoShow(7, UpdateUtils.getUpdateVideoFirstPart(voiceFirst), body)
                .compose(ChangeThread.changeThread())
                .unsubscribeOn(Schedulers.newThread())
                .compose(view.bindLifecycle())
                .subscribe(fileUploadObserver);
    }

    @Override
    public void getMyVideo() {
        view.showLoading();
        // This request is lifecycle-bound, so a reply arriving after the screen is gone is not
        // delivered to the view.
        mediaMessageService.loadMyMedia(7)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VoiceVideoEntity>() {
                    @Override
                    public void onSuccess(VoiceVideoEntity data) {
                        view.dismissLoading();
                        view.onSuccessVideo(data);
                    }

                    @Override
                    public void onError(int code, String e) {
                        view.dismissLoading();
                        view.showErrorMsg(e);
                    }

                    @Override
                    public void onError(String e) {
                        view.dismissLoading();
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public boolean checkoutVideo(boolean change, String filePath, String videoFirstPath, String content) {
        // The checks run in a fixed order and stop at the first failure, so only one message is
        // shown. No change, a null file path and a null first-frame path all show
        // please_select_video. After those, an empty description shows fill_in_the_description.
        if (!change) {
            view.showErrorMsg(view.getContext().getString(R.string.please_select_video));
            return false;
        } else if (filePath == null) {
            view.showErrorMsg(view.getContext().getString(R.string.please_select_video));
            return false;
        } else if (videoFirstPath == null) {
            view.showErrorMsg(view.getContext().getString(R.string.please_select_video));
            return false;
        } else if (TextUtils.isEmpty(content)) {
            view.showErrorMsg(view.getContext().getString(R.string.fill_in_the_description));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void actualView(UpdateVideoContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
