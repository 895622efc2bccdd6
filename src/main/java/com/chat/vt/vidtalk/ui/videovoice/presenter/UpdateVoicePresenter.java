/*
 * Presenter for a voice signature record (type 4) and a voice show record with images (type 6). It
 * checks the user's input, uploads the audio and/or images, and then saves a record through
 * updateSave. Most methods follow one path: show loading, run the upload call, and on success
 * flatMap into updateSave with the server's returned paths; if the server refuses, the chain
 * becomes an error Observable. The chain is then moved across threads by ChangeThread and tied to
 * the view's lifecycle before the result reaches the view. The only shared state is the view
 * field, so actualView must run before any other method.
 */
package com.chat.vt.vidtalk.ui.videovoice.presenter;

import android.text.TextUtils;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.userinfo.biz.UpdateService;
import com.chat.vt.vidtalk.ui.userinfo.entity.UpdateAndSaveRequest;
import com.chat.vt.vidtalk.ui.userinfo.presenter.UserInfoPresenter;
import com.chat.vt.vidtalk.ui.videovoice.biz.MediaMessageService;
import com.chat.vt.vidtalk.ui.videovoice.contract.UpdateVoiceContract;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;
import com.chat.vt.vidtalk.utils.UpdateUtils;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Besides the attached view, it holds only two Retrofit service proxies, obtained from
 * RetrofitUtils when the presenter is constructed.
 */
public class UpdateVoicePresenter implements UpdateVoiceContract.Presenter {
    /**
     * Set by actualView and set to null by unActualView; every method uses it without a null
     * check, so calls are valid only while a view is attached.
     */
    private UpdateVoiceContract.View view;
    /**
     * Serves both the upload endpoints (updateVoiceSign, updateVoiceShow) and updateSave, which
     * stores the final record.
     */
    private UpdateService updateService = RetrofitUtils.getInstance().getService(UpdateService.class);
    /**
     * Used only by getMyVoice to page through the user's own media.
     */
    private MediaMessageService mediaMessageService = RetrofitUtils.getInstance().getService(MediaMessageService.class);

    /**
     * Uploads the voice file as type 4, then saves a record that points at the uploaded copy. The
     * saved record also carries the description, the duration and the uid and sex stored in
     * SpUtils.
     */
    @Override
    public void update(String file, String content, long time) {
        view.showLoading();
        updateService
                .updateVoiceSign(4, UpdateUtils.getUpdateVideoVoicePart(file))
                .flatMap(updateEntity -> {
                    UpdateAndSaveRequest request = new UpdateAndSaveRequest();
                    // When the upload reports failure the chain ends with the server's message
                    // and nothing is saved.
                    if (updateEntity.isSuccess()) {
                        request.setUserId(SpUtils.getUid());
                        request.setType(4);
                        // The saved record uses the path the server returned for the upload, not
                        // the local path in file.
                        request.setFilePath(updateEntity.getData().getFilePath());
                        request.setContent(content);
                        request.setTime(time);
                        request.setSex(SpUtils.getSex());
                        L.e(UserInfoPresenter.class, request.toString());
                        // The request is turned into a JSON RequestBody for updateSave; it is also
                        // logged just above, so its fields show in the log.
                        RequestBody body = JsonUtils.entity2Json(request);
                        return updateService.updateSave(body);
                    }
                    return Observable.<NoDataEntity>error(new Exception(updateEntity.getMessage()));
                })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    // Runs only after both the upload and the save have succeeded, because the
                    // save is the Observable this chain subscribes to.
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.onSuccess();
                    }

                    // Both onError overloads do the same thing here: they pass the message on to
                    // the view, whether or not a code came with it.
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
     * Loads one page of the user's own media; page is passed to the service unchanged and no list
     * is kept here.
     */
    @Override
    public void getMyVoice(int page) {
        view.showLoading();
        mediaMessageService
                .loadMyMedia(page)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VoiceVideoEntity>() {
                    @Override
                    public void onSuccess(VoiceVideoEntity welcomeEntity) {
                        // The whole VoiceVideoEntity goes to the view, which decides how to merge
                        // or replace pages.
                        view.dismissLoading();
                        view.onSuccessVoice(welcomeEntity);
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
     * 音频语音 + 图片上传
     *
     * @param paths
     * @param content
     * @param time
     * @param file
     */
    @Override
    public void updateVoiceShow(String file, String content, long time, List<String> paths) {
        // Uploads the new images and the voice file together in one type 6 request. The response
        // carries both the stored image list and the stored voice path, and both are copied into
        // the save request.
        view.showLoading();
        updateService
                .updateVoiceShow(6, UpdateUtils.getUpdateList(paths), UpdateUtils.getUpdateVideoVoicePart(file))
                .flatMap(updateEntity -> {
                    if (updateEntity.isSuccess()) {
                        UpdateAndSaveRequest request = new UpdateAndSaveRequest();
                        request.setUserId(SpUtils.getUid());
                        request.setType(6);
                        // Only the images from this upload are saved, so any images the record
                        // held before are replaced by this list.
                        request.setImages(updateEntity.getData().getImages());
                        request.setFilePath(updateEntity.getData().getFilePath());
                        request.setContent(content);
                        request.setTime(time);
                        request.setSex(SpUtils.getSex());
                        L.e(UserInfoPresenter.class, request.toString());
                        RequestBody body = JsonUtils.entity2Json(request);
                        return updateService.updateSave(body);
                    }
                    // A refused upload ends the chain with the server's message; nothing is saved.
                    return Observable.<NoDataEntity>error(new Exception(updateEntity.getMessage()));
                })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        // Every callback of the type 6 flows clears the compress folder, whether
                        // the result is success or either onError overload.
                        FileUtils.deleteCompressFolder();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * 声音为空，检查
     *
     * @param file
     * @param content
     */
    @Override
    public boolean checkoutVoice(String file, String content) {
        // Audio is checked before the description, so when both are missing only the record-audio
        // message appears and the method returns false.
        if (file == null || TextUtils.isEmpty(file)) {
            view.showErrorMsg(view.getContext().getString(R.string.please_record_audio));
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            view.showErrorMsg(view.getContext().getString(R.string.fill_in_the_description));
            return false;
        }
        // True means both the file path and the description are non-empty; nothing else is
        // checked, such as whether the file exists.
        return true;
    }

    /**
     * 声音为空，检查
     *
     * @param file
     */
    @Override
    public boolean checkoutVoice(String file) {
        // Same audio test as the two-argument overload, without the description check, for screens
        // that ask only for the recording.
        if (file == null || TextUtils.isEmpty(file)) {
            view.showErrorMsg(view.getContext().getString(R.string.please_record_audio));
            return false;
        }

        return true;
    }

    /**
     * 描述 的检查
     *
     * @param content
     */
    @Override
    public boolean checkoutContent(String content) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the fill-in
        // message and returns false.
        if (TextUtils.isEmpty(content)) {
            view.showErrorMsg(view.getContext().getString(R.string.fill_in_the_description));
            return false;
        }
        return true;
    }

    /**
     * 图片不足3张验证
     *
     * @param imgList
     */
    @Override
    public boolean checkoutVoiceImgs(List<String> imgList) {
        // At least three images are needed: for example, a list of 2 paths shows the message and
        // returns false, while 3 returns true. imgList must not be null, because size() is called
        // on it directly.
        if (imgList.size() < 3) {
            view.showErrorMsg(view.getContext().getString(R.string.toa_three_pic));
            return false;
        }
        return true;
    }

    /**
     * 描述
     *
     * @param file
     * @param content
     * @param time
     */
    @Override
    public void updateVoiceSignContent(String file, String content, long time) {
        // Saves a type 4 record without uploading anything. Whatever file holds is stored as
        // filePath as it stands, together with the new description and duration.
        view.showLoading();
        UpdateAndSaveRequest request = new UpdateAndSaveRequest.Builder()
                .setUserId(SpUtils.getUid())
                .setType(4)
                .setFilePath(file)
                .setContent(content)
                .setTime(time)
                .setSex(SpUtils.getSex())
                .bulider();
        L.e(UserInfoPresenter.class, request.toString());
        RequestBody body = JsonUtils.entity2Json(request);
        // There is no flatMap step here; the save call alone decides between onSuccess and the
        // onError overloads.
        updateService.updateSave(body)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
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
     * 语音文件 + 图片上传
     *
     * @param file
     * @param content
     * @param time
     * @param paths
     * @param images
     */
    @Override
    public void updateVoiceShow(String file, String content, long time, List<String> paths, List<String> images) {
        // Version of the type 6 upload that keeps images already on the record. The newly picked
        // paths and the voice file are uploaded, and the server's image list is added to images
        // before saving.
        view.showLoading();
        updateService
                .updateVoiceShow(6, UpdateUtils.getUpdateList(paths), UpdateUtils.getUpdateVideoVoicePart(file))
                .flatMap(updateEntity -> {
                    UpdateAndSaveRequest request = new UpdateAndSaveRequest();
                    if (updateEntity.isSuccess()) {
                        request.setUserId(SpUtils.getUid());
                        request.setType(6);
                        // images is the caller's list and is changed in place. For example, kept
                        // images [a, b] plus uploaded [c] give [a, b, c] in the request, and the
                        // caller's list then holds c as well.
                        images.addAll(updateEntity.getData().getImages());
                        request.setImages(images);
                        request.setFilePath(updateEntity.getData().getFilePath());
                        request.setContent(content);
                        request.setTime(time);
                        request.setSex(SpUtils.getSex());
                        L.e(UserInfoPresenter.class, request.toString());
                        RequestBody body = JsonUtils.entity2Json(request);
                        return updateService.updateSave(body);

                    }
                    // As in the other type 6 uploads, a refused upload ends in onError with the
                    // server's message, which also clears the compress folder.
                    return Observable.<NoDataEntity>error(new Exception(updateEntity.getMessage()));
                })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        FileUtils.deleteCompressFolder();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * 图片上传，声音文件不变
     *
     * @param file
     * @param content
     * @param time
     * @param paths
     * @param images
     */
    @Override
    public void updateVoiceShowImg(String file, String content, long time, List<String> paths, List<String> images) {
        // Uploads only the newly picked images; the voice path in file is kept as it is and saved
        // next to the merged image list.
        view.showLoading();
        updateService
                .updateVoiceShow(6, UpdateUtils.getUpdateList(paths))
                .flatMap(updateEntity -> {
                    UpdateAndSaveRequest request = new UpdateAndSaveRequest();
                    if (updateEntity.isSuccess()) {
                        request.setUserId(SpUtils.getUid());
                        request.setType(6);
                        // As in the five-argument updateVoiceShow, the uploaded images are
                        // appended after the kept ones in the caller's own list.
                        images.addAll(updateEntity.getData().getImages());
                        request.setImages(images);
                        // No voice is uploaded here, so file must already be a path the save
                        // accepts.
                        request.setFilePath(file);
                        request.setContent(content);
                        request.setTime(time);
                        request.setSex(SpUtils.getSex());
                        L.e(UserInfoPresenter.class, request.toString());
                        RequestBody body = JsonUtils.entity2Json(request);
                        return updateService.updateSave(body);

                    }
                    // A refused image upload ends the chain in onError, so the old voice path in
                    // file is never saved.
                    return Observable.<NoDataEntity>error(new Exception(updateEntity.getMessage()));
                })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        FileUtils.deleteCompressFolder();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void updateVoiceShowVoice(String file, String content, long time, List<String> images) {
        // Replaces only the voice of a type 6 record. It uses the updateVoiceSign upload with type
        // 6 and saves images exactly as passed in.
        view.showLoading();
        updateService
                .updateVoiceSign(6, UpdateUtils.getUpdateVideoVoicePart(file))
                .flatMap(updateEntity -> {
                    UpdateAndSaveRequest request = new UpdateAndSaveRequest();
                    if (updateEntity.isSuccess()) {
                        request.setUserId(SpUtils.getUid());
                        request.setType(6);
                        // No images are uploaded in this flow, so images must already hold the
                        // stored paths.
                        request.setImages(images);
                        request.setFilePath(updateEntity.getData().getFilePath());
                        request.setContent(content);
                        request.setTime(time);
                        request.setSex(SpUtils.getSex());
                        L.e(UserInfoPresenter.class, request.toString());
                        RequestBody body = JsonUtils.entity2Json(request);
                        return updateService.updateSave(body);
                    }
                    // A refused voice upload turns into an error, so the record, images included,
                    // is not saved.
                    return Observable.<NoDataEntity>error(new Exception(updateEntity.getMessage()));
                })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        // The compress folder is cleared here too, even though this call uploads
                        // no images.
                        FileUtils.deleteCompressFolder();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * 更改内容
     *
     * @param file
     * @param content
     * @param time
     * @param images
     */
    @Override
    public void updateVoiceShowContent(String file, String content, long time, List<String> images) {
        // Saves a type 6 record without any upload. The images and file passed in are stored as
        // they are, next to the new description and duration.
        view.showLoading();
        UpdateAndSaveRequest request = new UpdateAndSaveRequest.Builder()
                .setUserId(SpUtils.getUid())
                .setType(6)
                .setImages(images)
                .setFilePath(file)
                .setContent(content)
                .setTime(time)
                .setSex(SpUtils.getSex())
                .bulider();
        L.e(UserInfoPresenter.class, request.toString());
        RequestBody body = JsonUtils.entity2Json(request);
        updateService
                .updateSave(body)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        // The compress folder is cleared as in the upload flows, on success and on
                        // both error paths.
                        FileUtils.deleteCompressFolder();
                        view.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }
                });

    }

    /**
     * Must be called before any other method, since every method reaches the view through this
     * field.
     */
    @Override
    public void actualView(UpdateVoiceContract.View view) {
        this.view = view;
    }

    /**
     * After this, any presenter method or callback that reaches view would dereference null.
     */
    @Override
    public void unActualView() {
        view = null;
    }
}
