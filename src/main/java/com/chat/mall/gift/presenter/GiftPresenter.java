/*
 * Presenter for the gift screen that calls GiftService and reports results to the attached view.
 * actualView must attach a view before any request, since every callback uses it. A successful
 * send stores the returned message locally, posts an UpdateMessageEvent and then tells the view.
 * Error codes are routed to the VIP dialog, the balance dialog or a plain message.
 */
package com.chat.mall.gift.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.GiftListEntity;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.mall.R;
import com.chat.mall.gift.biz.GiftService;
import com.chat.mall.gift.contract.GiftContract;
import com.chat.mall.gift.entity.GiveGiftRequestEntity;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;

public class GiftPresenter implements GiftContract.Presenter {
    /**
     * One service instance is created per presenter and used for both requests.
     */
    private GiftService giftService = RetrofitUtils.getInstance().getService(GiftService.class);

    /**
     * Set by actualView and cleared by unActualView; callbacks assume it is set.
     */
    private GiftContract.View view;

    @Override
    public void loadList() {
        giftService.loadList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle()).subscribe(new BaseObserver<GiftListEntity>() {
            @Override
            public void onSuccess(GiftListEntity list) {
                view.onSuccessList(list);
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


    @Override
    public void giveGiftLoad(long id, long toUser) {
        // The gift id and receiver are sent as a JSON body.
        RequestBody requestBody = JsonUtils.entity2Json(new GiveGiftRequestEntity(id, toUser));
        giftService.sendGift(requestBody)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle()).subscribe(new BaseObserver<Message>() {
            @Override
            public void onSuccess(Message message) {
                // The returned message is marked as the user's own before it is stored.
                message.setIsMe(true);
                message.setSend(2);

                // A failed local insert is swallowed, so the event and the success callback still
                // run.
                try {
                    OneChatManager.insert(message);
                } catch (Exception e) {
                }

                // Listeners get the message's from and to ids so they can refresh that
                // conversation.
                EventBus.getDefault().post(
                        new UpdateMessageEvent(
                                message.getFrom(),
                                message.getTo()
                        )
                );

                view.onSuccessGive();
            }

            @Override
            public void onError(int code, String msg) {

                // 500105: VIP required, 500103: balance too low
                if (code == FinalUtils.ERROR_VIP) {
                    // A log entry tagged 1 or 2 records which payment failure was hit before the
                    // matching dialog is shown.
                    LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 1);
                    view.onVipError(msg);
                } else if (code == FinalUtils.ERROR_BALANCE) {
                    LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 2);
                    view.onBalanceError(msg);
                } else {
                    view.showErrorMsg(msg);
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    @Override
    public boolean checkoutGift(long id, long toUser) {
        // Zero for either id means nothing was chosen or no receiver was given, so the request is
        // not sent.
        if (0 == id || 0 == toUser) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.Pleasechooseagift));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(GiftContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
