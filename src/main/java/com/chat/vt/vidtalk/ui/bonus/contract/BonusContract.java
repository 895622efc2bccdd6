/*
 * Defines the bonus screen contract: the presenter loads the list, grabs a bonus and sends a
 * reply, and reports each outcome through the view callbacks, with VIP failures reported
 * separately.
 */
package com.chat.vt.vidtalk.ui.bonus.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.bonus.entity.BonusEntity;

public interface BonusContract {

    interface View extends BaseView {

        void onSuccess(BonusEntity entity);

        void onGrabBonusSuccess();

        void onReplyBonusSuccess(String msg);

        void onVipError(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void loadList();

        void grabBonus(String id);

        void replyBonus(String id, String msg);
    }
}
