/*
 * Declares the Presenter and View pair for a video screen. The presenter checks input, uploads
 * files, saves the record and loads the existing one, and it answers through the View callbacks.
 */
package com.chat.vt.vidtalk.ui.videovoice.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.UpdateEntity;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;

public interface UpdateVideoContract {

    interface Presenter extends BasePresenter<View> {

        void update(String filePath, String videoFirstPath, String content, long time);

        void updateVideo(String filePath);

        void getMyVideo();

        boolean checkoutVideo(boolean change, String filePath, String videoFirstPath, String content);

    }

    interface View extends BaseView {

        void onSuccess();

        void onSuccessVideo(VoiceVideoEntity entity);

        void onUpdateVideoSuccess(UpdateEntity entity);

        /**
         * UpdateVideoPresenter calls this on each upload progress step with the percentage and the
         * byte count formatted by SizeUtils.
         */
        void onSchedule(int schedule, String formatSize);

    }

}
