/*
 * Drives the follow screen's network calls through a FollowersAndFollowingService obtained from
 * RetrofitUtils and passes the results to the attached View. actualView must run before loadList,
 * because loadList dereferences the view to bind the request to its lifecycle; unActualView clears
 * it. List requests carry the page number and a fixed page size of 20, and the follow toggle posts
 * a JSON body built from FollowAndUnFollowRequest.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.vt.vidtalk.ui.followersandfollowing.biz.FollowersAndFollowingService;
import com.chat.vt.vidtalk.ui.followersandfollowing.contract.FollowersAndFollowingContract;
import com.chat.vt.vidtalk.ui.followersandfollowing.entity.FollowAndUnFollowRequest;
import com.chat.vt.vidtalk.ui.followersandfollowing.entity.FollowersAndFollowingEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FollowersAndFollowingPresenter implements FollowersAndFollowingContract.Presenter {

    private FollowersAndFollowingService followersService;
    /**
     * Set by actualView and cleared by unActualView; loadList assumes it is non-null.
     */
    private FollowersAndFollowingContract.View view;

    public FollowersAndFollowingPresenter() {
        this.followersService = RetrofitUtils.getInstance().getService(FollowersAndFollowingService.class);
    }

    @Override
    public void actualView(FollowersAndFollowingContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }

    @Override
    public void loadList(int pageNo, int type) {
        // Appends to the server base the path joined with the stored uid and the type.
        // substring(1) drops the first character of the joined result.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user/follow", SpUtils.getUid() + "", type + "").substring(1);
        // 20 is the page size. A page that comes back empty makes the fragment stop load-more.
        followersService.loadList(url, pageNo, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<FollowersAndFollowingEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowersAndFollowingEntity followAndUnFollowEntity) {
                        // A response whose isSuccess is false still arrives in onNext, so its
                        // message goes to the same error path as a transport failure.
                        if (followAndUnFollowEntity.isSuccess()) {
                            view.onSuccess(followAndUnFollowEntity.getData());
                        } else {
                            view.showErrorMsg(followAndUnFollowEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void followAndUnFollow(long followUserId, int type) {
        // Uses the same base path as loadList but joins only the uid; the action type travels in
        // the body instead.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user/follow", SpUtils.getUid() + "").substring(1);
        FollowAndUnFollowRequest followAndUnFollowRequest = new FollowAndUnFollowRequest(followUserId, type);
        // Not bound to the view lifecycle, so callbacks skip the view once it is detached.
        followersService.followAndUnFollow(url, JsonUtils.entity2Json(followAndUnFollowRequest))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        if (view != null) {
                            view.onFollowAndUnFollowSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showErrorMsg(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (view != null) {
                            view.showErrorMsg(msg);
                        }
                    }
                });
    }
}
