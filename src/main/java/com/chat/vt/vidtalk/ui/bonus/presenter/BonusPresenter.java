/*
 * Turns the bonus screen's three actions into BonusService calls and routes each result back to
 * the attached view. Grab and reply bodies are built from small request entities turned into JSON,
 * and both streams are bound to the view's lifecycle. The list request is not bound, so its
 * callbacks check for a detached view instead. A grab failure that carries the VIP error code goes
 * to onVipError, and every other failure goes to showErrorMsg.
 */
package com.chat.vt.vidtalk.ui.bonus.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.vt.vidtalk.ui.bonus.biz.BonusService;
import com.chat.vt.vidtalk.ui.bonus.contract.BonusContract;
import com.chat.vt.vidtalk.ui.bonus.entity.BonusEntity;
import com.chat.vt.vidtalk.ui.bonus.entity.GrabBonusRequestEntity;
import com.chat.vt.vidtalk.ui.bonus.entity.ReplyBonusRequestEntity;

public class BonusPresenter implements BonusContract.Presenter {

    private BonusService bonusService;

    /**
     * This is null before actualView and after unActualView.
     */
    private BonusContract.View view;

    public BonusPresenter() {
        bonusService = RetrofitUtils.getInstance().getService(BonusService.class);
    }

    @Override
    public void loadList() {
        bonusService.loadList()
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<BonusEntity>() {
                    @Override
                    public void onSuccess(BonusEntity bonusEntity) {
                        // The response may arrive after unActualView, so each loadList callback
                        // drops its result when no view is attached.
                        if (view != null)
                            view.onSuccess(bonusEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null)
                            view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        if (view != null)
                            view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void grabBonus(String id) {
        // This must be called while a view is attached, since view.bindLifecycle() is read as the
        // chain is built.
        bonusService.grabBonus(JsonUtils.entity2Json(new GrabBonusRequestEntity(id)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer i) {
                        view.onGrabBonusSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // For example, a failure whose code equals FinalUtils.ERROR_VIP makes the
                        // fragment show the VIP offer dialog, while any other code shows the plain
                        // error message.
                        if (code == FinalUtils.ERROR_VIP) {
                            view.onVipError(msg);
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
    public void replyBonus(String id, String msg) {
        bonusService.replyBonus(JsonUtils.entity2Json(new ReplyBonusRequestEntity(id, msg)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The server's reply text is passed on; the fragment shows it as a toast
                        // and stores it as a system message.
                        view.onReplyBonusSuccess(s);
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
    public void actualView(BonusContract.View impl) {
        this.view = impl;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
