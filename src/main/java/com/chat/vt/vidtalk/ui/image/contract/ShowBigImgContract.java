/*
 * Presenter and view pair for buying a private photo. The view hears success, or a VIP or balance
 * failure, and each failure carries a hint to display.
 */
package com.chat.vt.vidtalk.ui.image.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

public interface ShowBigImgContract {
    interface Presenter extends BasePresenter<View> {
        void payPrivateImg(String photoId, long toUserId, int source);
    }

    interface View extends BaseView {
        void payPrivateImgSuccess();

        void onVipError(String hint);

        void onBalanceError(String hint);
    }
}
