/*
 * Shows a paged, pull-to-refresh list of users who offer voice calls, and lets the user open their
 * space, view their photos, play their voice sample or place a voice call. Refresh and load-more
 * gestures call presenter.loadList with the page counter. The presenter answers through onSuccess
 * or showErrorMsg, which close the active indicator and merge results into the list the adapter
 * shows. The call button stores a contact and a call message locally, then asks the presenter for
 * a call. callVoiceSuccess reads clickOtherUserEntity, so that field must still hold the callee
 * when the response arrives. Voice playback is released on pause, on hiding and on refresh.
 */
package com.chat.vt.vidtalk.ui.aboutplay.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.aboutplay.adapter.VoiceAdapter;
import com.chat.vt.vidtalk.ui.aboutplay.contract.VoiceContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VoiceEntity;
import com.chat.vt.vidtalk.ui.aboutplay.presenter.VoicePresenter;
import com.chat.vt.vidtalk.ui.dll.VoiceDllActivity;
import com.chat.vt.vidtalk.ui.image.activity.ShowPicActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 语音
 */

public class VoiceFragment extends BaseFragment<VoicePresenter> implements VoiceContract.View {

    @BindView(R.id.voice_recycler)
    RecyclerView voiceRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private VoiceAdapter voiceAdapter;
    /**
     * Next page index passed to loadList; reset to 0 on pull-to-refresh and incremented after
     * every successful response.
     */
    private int page = 0;
    /**
     * Cleared once a response brings an empty page; while false, load-more closes at once without
     * a request, until pull-to-refresh sets it back to true.
     */
    private boolean isLoad = true;
    /**
     * Row tapped last; callVoiceSuccess later reads it to build the call data, so a tap on another
     * row before the response changes whose details are used.
     */
    private OtherUserEntity clickOtherUserEntity;
    /**
     * Same list object handed to the adapter and to OtherSpaceActivity; onSuccess clears and
     * appends to it in place.
     */
    private ArrayList<OtherUserEntity> list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void init() {
        setLazyLoad();
        //统计
        EventUtils.setHotVoiceEvent(getContext().getApplicationContext());
        list = new ArrayList<>();
        voiceAdapter = new VoiceAdapter(list);
        voiceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(voiceRecycler, getContext());
        voiceRecycler.setAdapter(voiceAdapter);
        voiceRecycler.setNestedScrollingEnabled(false);
        refreshLayout.autoRefresh();

        // Pull-to-refresh restarts at page 0 and re-enables load-more; onSuccess sees the
        // Refreshing state and replaces the rows instead of appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            isLoad = true;
            presenter.loadList(page);
        });

        // At the end of the data the footer is closed directly, so it does not keep spinning with
        // no request behind it.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad) {
                presenter.loadList(page);
            } else {
                refreshLayout.finishLoadMore();
            }
        });

        voiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The intent is built on every child click but started only for the three image views,
            // where index picks the first image shown (0, 1 or 2).
            final Intent intent = new Intent(getContext(), ShowPicActivity.class);
            clickOtherUserEntity = list.get(position);
            intent.putExtra("picData", clickOtherUserEntity.getImages());
            switch (view.getId()) {
                case R.id.voice_item_icon_img:
                    OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), list, position);
                    break;
                case R.id.voice_item_img1:
                    intent.putExtra("index", 0);
                    startActivity(intent);
                    break;
                case R.id.voice_item_img2:
                    intent.putExtra("index", 1);
                    startActivity(intent);
                    break;
                case R.id.voice_item_img3:
                    intent.putExtra("index", 2);
                    startActivity(intent);
                    break;
                case R.id.voice_item_go_call_btn:
                    // Users allowed to call get the local records and the network request; all
                    // others are sent to VoiceDllActivity instead.
                    if (UserIdentityUtils.isCall()) {
                        //是聊天列表中的人吗?插入
                        if (!ContactManager.queryByOtherOtherId(clickOtherUserEntity.getUserId(), SpUtils.getUid())) {
                            ContactManager.insert(ContactFactory.createContact(clickOtherUserEntity.getUserId(), clickOtherUserEntity.getNickname(),
                                    clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex(), ""));
                        }
                        //插入一条聊天列表中的消息
                        try {
                            // An exception from this insert is caught, so the update event and the
                            // call request below are still sent.
                            OneChatManager.insert(MessageFactory.createCall(clickOtherUserEntity.getUserId(),
                                    MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                        } catch (Exception e) {

                        }
                        //更新消息
                        EventBus.getDefault().post(new UpdateMessageEvent(clickOtherUserEntity.getUserId(), SpUtils.getUid()));
                        //网络请求通话
                        presenter.goCallVideoVoice(clickOtherUserEntity.getUserId(), 2);
                    } else {
                        VoiceDllActivity.jumpVoiceChatActivity(getContext(), MessageFactory.createGoDll(clickOtherUserEntity.getIcon(), clickOtherUserEntity.getNickname()), 1);

                    }
                    break;
            }
        });

        //播放语音的监听
        voiceAdapter.setOnClickVoice((progress, voiceUrl) -> {

            // Playback starts only after both storage-write and audio-record permissions are
            // granted; on denial nothing happens.
            requestPermisssion(new IPermissionListener() {
                @Override
                public void onGranted() {
                    progress.startVoice(voiceUrl);
                }

                @Override
                public void onDenied(List<String> deniedList) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        });

    }

    @Override
    public void onSuccess(VoiceEntity voiceEntity) {
        loadService.showSuccess();
        // The page advances even on an empty response; isLoad then stops further requests.
        page++;
        RefreshState refreshstate = refreshLayout.getState();
        // A Refreshing state means this response answers a pull-to-refresh, so the old rows are
        // dropped and any playing voice is stopped before the new page is added.
        if (refreshstate == RefreshState.Refreshing) {
            list.clear();
            if (PlayVoiceUtils.isPlaying()) {
                PlayVoiceUtils.release();
            }
            refreshLayout.finishRefresh(true);
        } else if (refreshstate == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
        }

        List<OtherUserEntity> tempList = voiceEntity.getList();
        // Example: pages 0 and 1 return rows and page 2 returns none, which leaves page at 3 and
        // isLoad false.
        if (tempList.isEmpty()) {
            isLoad = false;
        }
        list.addAll(tempList);
        // Passes the same list the adapter was built with, so this call only makes it redraw the
        // merged rows.
        voiceAdapter.setNewData(list);
    }

    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity voiceEntity) {
        loadService.showSuccess();
        Toast.makeText(getContext(), getString(R.string.voice_successfully), Toast.LENGTH_SHORT).show();
        // Call data combines the channel id, call id and keep flag from the server with the user
        // stored in clickOtherUserEntity.
        VoiceChatManager.getInstance().startVoiceChat(getContext(), CallDataFactory.createCallData(
                voiceEntity.getChannelId(), clickOtherUserEntity.getUserId(), clickOtherUserEntity.getNickname(),
                clickOtherUserEntity.getIcon(), voiceEntity.getTelId(), voiceEntity.isKeep()));
    }


    @Override
    public void onVipError(String message) {
        // With no network the error page covers the content; otherwise the message appears in a
        // VIP dialog whose right button opens VipActivity.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            DialogUtils.createDialog(getContext(), getString(R.string.vip_title), message,
                    getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
                        @Override
                        public void onRightClick() {
                            //跳转开通VIP界面
                            VipActivity.jumpVipActivity(getContext());
                            DialogUtils.dismiss();
                        }

                        @Override
                        public void onCancelClick() {
                            DialogUtils.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onBalanceError(String message) {
        // Offers diamond packages; choosing one opens PayDialogActivity with the chosen item and a
        // slide-in-from-top transition.
        DialogUtils.createDiamondDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(getActivity(), 2, commodityEntity);
                //加载一个入场动画
                getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }


    @Override
    protected void onLazyLoad() {
        // Each lazy-load trigger starts a fresh refresh from page 0.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // The error page appears only when the network is down; other errors leave the current
        // list in place.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadService.showCallback(ErrorCallback.class);
        }
        // Closes whichever indicator is active with a failure result; page is not advanced, so the
        // next load-more asks for the same page again.
        RefreshState refreshstate = refreshLayout.getState();
        if (refreshstate == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        } else if (refreshstate == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases playback without checking isPlaying, unlike the other release points.
        PlayVoiceUtils.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, a playing voice is released.
        if (!isVisibleToUser) {
            //正在播放就停止
            if (PlayVoiceUtils.isPlaying()) {
                PlayVoiceUtils.release();
            }
        }
    }

}
