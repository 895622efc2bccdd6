/*
 * Declares the Presenter and View pair for voice and text content. The presenter offers several
 * upload variants that differ by which path and image lists they take, a plain content save, and a
 * loader for existing media selected by type. It also has checkout methods that return whether the
 * input may go ahead.
 */
package com.chat.vt.vidtalk.ui.videovoice.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;

import java.util.List;

public interface UpdateVoiceContract {
    interface Presenter extends BasePresenter<View> {

        void updateVoiceSignContent(String voicePath, String voiceFirstPath, long time);

        void updateVoiceShowContent(String voicePath, String voiceFirstPath, long time, List<String> voiceImgs);

        void updateVoiceShowImg(String voicePath, String voiceFirstPath, long time, List<String> imgs, List<String> voiceImgs);

        void updateVoiceShowVoice(String voicePath, String voiceFirstPath, long time, List<String> voiceImgs);

        void updateVoiceShow(String voicePath, String voiceFirstPath, long time, List<String> voiceImgs);

        /**
         * This overload takes an imgs list ahead of voiceImgs; the other updateVoiceShow takes
         * voiceImgs alone.
         */
        void updateVoiceShow(String voicePath, String voiceFirstPath, long time, List<String> imgs, List<String> voiceImgs);

        void update(String content, String voicePath, long time);

        void getMyVoice(int type);

        boolean checkoutContent(String voiceOrContent);

        boolean checkoutVoice(String filePath);

        /**
         * This overload takes videoFirstPath as well as the file path; the one-argument form takes
         * the file path alone.
         */
        boolean checkoutVoice(String filePath, String videoFirstPath);

        boolean checkoutVoiceImgs(List<String> voiceImgs);

    }

    interface View extends BaseView {


        void onSuccess();

        void onSuccessVoice(VoiceVideoEntity entity);

    }
}
