/*
 * Shows a two-tab screen: the user's chat contacts and, for some users, a list of call records.
 * Contacts are read from the local ContactManager store on a worker thread and handed back through
 * MyHandler, which fills ContactListAdapter or shows the empty view. The records tab asks
 * CallRecordsPresenter for a page and gets results back through the CallRecordsContract.View
 * callbacks. Tapping a record stores it in callRecordsEntity so the later callVideoSuccess or
 * callVoiceSuccess callback can start the call. UpdateContactEvent posts from EventBus trigger a
 * re-query of contacts and of the unread badge.
 */
package com.chat.vt.vidtalk.ui.message.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.message.adapter.CallRecordsAdapter;
import com.chat.vt.vidtalk.ui.message.adapter.ContactListAdapter;
import com.chat.vt.vidtalk.ui.message.contract.CallRecordsContract;
import com.chat.vt.vidtalk.ui.message.entity.CallRecordsEntity;
import com.chat.vt.vidtalk.ui.message.presenter.CallRecordsPresenter;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.view.emojicon.FaceConversionUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Contact;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.UpdateContactEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment<CallRecordsPresenter> implements CallRecordsContract.View {

    private int page = 0;
    /**
     * Set back to true on each pull-to-refresh of the contact list.
     */
    private boolean isLoad = true;

    // messages
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.rv_message_recycler)
    RecyclerView rvMessageRecycler;
    @BindView(R.id.srl_message_refresh_layout)
    SmartRefreshLayout srlMessageRefreshLayout;
    /**
     * Built in init; MyHandler checks it for null before adding contacts.
     */
    private ContactListAdapter messageListAdapter;
    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    @BindView(R.id.custom_service_btn)
    ImageView customServiceBtn;
    /**
     * Unread badge for the contact whose other id is 1L. setCustomServiceUnreadNum shows or hides
     * it and sets its text.
     */
    @BindView(R.id.message_count_tv)
    TextView messageCountTv;

    public final static String KEY_CONTACK = "key_contact";

    // call_records
    @BindView(R.id.rb_call_records)
    RadioButton rbRecords;
    @BindView(R.id.rv_records_recycler)
    RecyclerView recordsRecycler;
    @BindView(R.id.records_refresh_layout)
    SmartRefreshLayout recordsRefreshLayout;
    @BindView(R.id.rg_title)
    RadioGroup rgTitle;
    @BindView(R.id.ll_no_records)
    LinearLayout llNoRecords;

    /**
     * Page index passed to presenter.loadRecords. It is reset to 0 when the records tab is
     * selected and on pull-to-refresh.
     */
    int records_page = 0;
    /**
     * True while the messages tab is checked, false after the call-records tab is checked.
     */
    private boolean isCheckMessage = true;
    private CallRecordsAdapter recordsAdapter;
    private List<CallRecordsEntity> recordsEntityList;
    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the fragment. Worker threads post results to it so that view updates run on that
     * thread.
     */
    private MyHandler handler = new MyHandler();
    /**
     * The record last tapped for a call. It holds the peer id, nickname and icon that the
     * call-success callbacks need, because the presenter's response does not carry them.
     */
    private CallRecordsEntity callRecordsEntity;

    @Override
    protected int getLayoutId() {
        // Registering here lets getUnreadNum receive UpdateContactEvent. onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        EventUtils.setMessageEvent(getContext().getApplicationContext());
        FaceConversionUtil.getInstace().getFileText(getActivity());
        messageListAdapter = new ContactListAdapter();
        rvMessageRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(rvMessageRecycler, getContext());
        rvMessageRecycler.setAdapter(messageListAdapter);
        // The refresh indicator is closed at once because query() runs on its own thread and
        // reports back only through MyHandler, not to this layout.
        srlMessageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isLoad = true;
            srlMessageRefreshLayout.finishRefresh();
            loadData();
        });
        // Contacts are not paged, so a load-more gesture just closes its indicator.
        srlMessageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            srlMessageRefreshLayout.finishLoadMore();
        });

        messageListAdapter.setOnClickListener(new ContactListAdapter.OnContactItemClickListener() {
            @Override
            public void onContactItemClick(Contact contact) {
                MessageChatActivity.jumpMessageChatActivity(getContext(), contact);
            }

            @Override
            public void onClickHeadImg(long id) {
                OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), id);
            }

        });

        initRecords();
    }

    public void initRecords() {

        // The call-records tab is shown only when SpUtils reports VIP status and getSex() returns
        // 1. onHiddenChanged repeats this check.
        if (SpUtils.getVipStatus() && SpUtils.getSex() == 1) {
            rbRecords.setVisibility(View.VISIBLE);
        } else {
            rbRecords.setVisibility(View.GONE);
        }

        // This listener refers to recordsEntityList, which is only assigned a few lines below.
        // That works because the listener can only fire after initRecords returns.
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_message) {
                    isCheckMessage = true;
                    srlMessageRefreshLayout.setVisibility(View.VISIBLE);
                    clearBtn.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_call_records) {
                    // Selecting records empties the list and restarts at page 0 before loading, so
                    // the rows always come from a fresh request.
                    isCheckMessage = false;
                    srlMessageRefreshLayout.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.GONE);
                    records_page = 0;
                    recordsEntityList.clear();
                    loadRecords();
                }
            }
        });

        recordsEntityList = new ArrayList<>();
        recordsAdapter = new CallRecordsAdapter(R.layout.item_call_records_value, recordsEntityList);
        recordsAdapter.setOnItemClicked(new CallRecordsAdapter.OnItemClicked() {
            @Override
            public void onAvatarClicked(CallRecordsEntity entity) {
                OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), Long.parseLong(entity.getUserId()));
            }

            @Override
            public void onCall(CallRecordsEntity entity) {
                callRecordsEntity = entity;
                // Type 1 asks the presenter for a video call (argument 1). Any other type asks for
                // a voice call (argument 2). callVoiceSuccess acts only when the type is exactly
                // 2.
                if (entity.getType() == 1) {
                    if (UserIdentityUtils.isCall()) {
                        // Adds a local contact for the peer if none exists yet, so the call entry
                        // below has a conversation to appear in. Long.parseLong throws
                        // NumberFormatException if getUserId is not numeric.
                        if (!ContactManager.queryByOtherOtherId(Long.parseLong(entity.getUserId()), SpUtils.getUid())) {//如果没有插入数据则插入
                            Contact contact = ContactFactory.createContact(Long.parseLong(entity.getUserId()), entity.getNickname(), entity.getIcon(), 0, "");
                            ContactManager.insert(contact);
                        }
                        // Any failure while inserting the call message is swallowed, so the
                        // presenter request still goes out.
                        try {
                            OneChatManager.insert(MessageFactory.createCall(Long.parseLong(entity.getUserId()), MessageType.VIDEO_CALL.getCode(), getString(R.string.video_call)));
                        } catch (Exception e) {
                        }
                        presenter.goCallVideoVoice(Long.parseLong(entity.getUserId()), 1);
                    }
                } else {
                    if (UserIdentityUtils.isCall()) {
                        if (!ContactManager.queryByOtherOtherId(Long.parseLong(entity.getUserId()), SpUtils.getUid())) {//如果没有插入数据则插入
                            Contact contact = ContactFactory.createContact(Long.parseLong(entity.getUserId()), entity.getNickname(), entity.getIcon(), 0, "");
                            ContactManager.insert(contact);
                        }
                        try {
                            OneChatManager.insert(MessageFactory.createCall(Long.parseLong(entity.getUserId()), MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                        } catch (Exception e) {
                        }
                        presenter.goCallVideoVoice(Long.parseLong(entity.getUserId()), 2);
                    }
                }
            }
        });
        recordsRecycler.setHasFixedSize(true);
        recordsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordsRecycler.setAdapter(recordsAdapter);

        // A refresh goes back to page 0. Load-more asks for records_page unchanged.
        recordsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                records_page = 0;
                loadRecords();
            }
        });
        recordsRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }
        });
    }

    public void loadRecords() {
        // Each request asks for up to 100 records of the current page.
        presenter.loadRecords(records_page, 100);
    }

    @Override
    public void loadRecordSuccess(List<CallRecordsEntity> entities) {
        // Replaces the whole list with the response rather than appending it. Both refresh and
        // load-more end here, so both indicators are closed. An empty response shows llNoRecords.
        recordsEntityList.clear();
        recordsEntityList.addAll(entities);
        recordsAdapter.notifyDataSetChanged();
        if (recordsAdapter.getItemCount() > 0) {
            hideNoneRecords();
        } else {
            showNoneRecords();
        }
        recordsRefreshLayout.finishRefresh();
        recordsRefreshLayout.finishLoadMore();
    }

    public void showNoneRecords() {
        llNoRecords.setVisibility(View.VISIBLE);
    }

    public void hideNoneRecords() {
        llNoRecords.setVisibility(View.GONE);
    }

    @Override
    public void onVipError(String msg) {
        // Two-step flow: the first dialog lists products. Picking one logs the choice, then opens
        // a confirm dialog whose right button opens PayDialogActivity with mode 1.
        DialogUtils.createDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int i, CommodityEntity commodityEntity) {
                LogPresenter.getInstance().log(getActivity(), "chooseProduct", commodityEntity.getId(), "vip", commodityEntity.getMarketPrice() + "");
                DialogUtils.createDialog(getActivity(), getString(R.string.cancel_payment), getString(R.string.yes), getString(R.string.continue_single), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        PayDialogActivity.jumpPayDialogActivity(getActivity(), 1, commodityEntity);
                        getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String msg) {
        // Picking a product here goes straight to PayDialogActivity with mode 2, with no confirm
        // step.
        DialogUtils.createDiamondDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int i, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(getContext(), 2, commodityEntity);
                getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void callVideoSuccess(CallVideoVoiceEntity entity) {
        // Ignores the response unless the stored record is a video record (type 1). The stored
        // record supplies the peer details and the response supplies the channel, tel id and keep
        // flag.
        if (callRecordsEntity == null || callRecordsEntity.getType() != 1) return;
        VideoChatManager.getInstance().startVideoChat(getContext(), CallDataFactory.createCallData(entity.getChannelId(), Long.parseLong(callRecordsEntity.getUserId()), callRecordsEntity.getNickname(), callRecordsEntity.getIcon(), entity.getTelId(), entity.isKeep()));
    }

    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity entity) {
        // Voice counterpart of callVideoSuccess. It needs the stored record to have type 2.
        if (callRecordsEntity == null || callRecordsEntity.getType() != 2) return;
        VoiceChatManager.getInstance().startVoiceChat(getContext(), CallDataFactory.createCallData(entity.getChannelId(), Long.parseLong(callRecordsEntity.getUserId()), callRecordsEntity.getNickname(), callRecordsEntity.getIcon(), entity.getTelId(), entity.isKeep()));
    }

    @Override
    protected void loadData() {

        // Marks the base class's load state as successful before any data comes back, since the
        // contact query reports through MyHandler instead.
        loadService.showSuccess();
        setCustomServiceUnreadNum ();

        //查询消息列表
        query();

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the badge can be updated directly
     * while query() moves the list read to a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnreadNum(UpdateContactEvent event) {
        L.i(ContactFragment.class, "update contact list");
        //查询消息列表
        query();
        setCustomServiceUnreadNum ();
    }

    @SuppressLint("SetTextI18n")
    private void setCustomServiceUnreadNum () {
        // Reads the unread count for other id 1L on the calling thread. Counts above 99 show "99+"
        // (150 becomes "99+"). Zero hides the badge, and 7 shows "7".
        int num = ContactManager.queryUnReadNum(1L, SpUtils.getUid());
        L.i(ContactFragment.class, "当前未读数量   =   " + num);
        if (num > 99) {
            messageCountTv.setVisibility(View.VISIBLE);
            messageCountTv.setText("99+");
        } else if (num == 0) {
            messageCountTv.setVisibility(View.GONE);
        } else {
            messageCountTv.setVisibility(View.VISIBLE);
            messageCountTv.setText("" + num);
        }
    }

    /**
     * Runs ContactManager.updateUnreadNum for the first contact passed to execute, off the main
     * thread.
     */
    private class UpdateUnreadTask extends AsyncTask<Contact, Void, Void> {
        @Override
        protected Void doInBackground(Contact... contacts) {
            ContactManager.updateUnreadNum(contacts[0]);
            return null;
        }
    }

    /**
     * 筛查聊天联系人
     */
    private List<Contact> queryContact() {

        // Called from the worker thread started by query(). It collects the user's contacts and
        // takes out the one whose other id is 1L, because that contact has its own button and
        // badge.
        List<Contact> contacts = ContactManager.queryAll(SpUtils.getUid());
        Contact customServiceContact = null;
        for (Contact contact : contacts) {
            String nick = contact.getNick();
            int sensitiveStatus = contact.getChatStatus();
            L.i(ContactFragment.class, "联系人姓名  =  " + nick + "     当前联系人状态  =  " + sensitiveStatus);
            // With more than one match, the last one found is kept. List.remove then removes only
            // the first element equal to it.
            if(contact.getOtherId() == 1L) {
                customServiceContact = contact;
            }
        }
        if(customServiceContact != null) {
            contacts.remove(customServiceContact);
        }
        int size = contacts.size();
        L.i(ContactFragment.class, "contacts size is  =  " + size);
        return contacts;
    }


    @SuppressLint("StaticFieldLeak")
    private class MyTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            if (integers[0] == 0) {
                ContactManager.deleteAll();
            } else if (integers[0] == 1) {
                ContactManager.delete1H();
            } else if (integers[0] == 2) {
                ContactManager.delete1D();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Toast.makeText(getContext(), R.string.delete_contact_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts MyTask and calls loadData right away, without waiting for the task to finish.
     */
    private void delete(int type) {
        new MyTask().execute(type);
        loadData();
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is posted by deleteContact after a delete. what 1 carries the List<Contact>
            // built by query() in msg.obj.
            switch (msg.what) {
                case 0:
                    loadData();
                    Toast.makeText(getContext(), R.string.delete_contact_msg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    List<Contact> contacts = (List<Contact>) msg.obj;
                    for (Contact contact : contacts) {
                        L.i(MyHandler.class, contact.toString());
                    }
                    // An empty list or a missing adapter shows llNoMessage. llNoMessage is checked
                    // for null before each use.
                    if (messageListAdapter != null) {
                        messageListAdapter.addContacts(contacts);
                        if (contacts.size() == 0) {
                            if (llNoMessage != null)
                                llNoMessage.setVisibility(View.VISIBLE);
                        } else {
                            messageListAdapter.addContacts(contacts);
                            if (llNoMessage != null)
                                llNoMessage.setVisibility(View.GONE);
                        }
                    } else {
                        if (llNoMessage != null)
                            llNoMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.clear_btn, R.id.custom_service_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_btn: //"清空聊天"
                // The confirm dialog's onCancelClick callback is the one that clears all contacts
                // (code 0). onRightClick only closes the dialog.
                DialogUtils.createDialog(getContext(), getString(R.string.is_clear), getResources().getString(R.string.no), getResources().getString(R.string.yes), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        deleteContact(0);
                        DialogUtils.dismiss();
                    }
                });

                break;
            case R.id.custom_service_btn:
                // Builds a contact with other id 1L, the same id that queryContact filters out and
                // that setCustomServiceUnreadNum counts, and opens the chat with it.
                Contact contact = ContactFactory.createContact(1L, "Custom Service", "头像", 0, "");
                MessageChatActivity.jumpMessageChatActivity(getContext(), contact);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same 0/1/2 codes as MyTask. The delete runs on a new thread, then what 0 is posted
     * to MyHandler, which reloads the list and shows the toast on the handler's thread.
     */
    private void deleteContact(int type) {
        new Thread(() -> {
            if (type == 0) {
                ContactManager.deleteAll();
            } else if (type == 1) {
                ContactManager.delete1H();
            } else if (type == 2) {
                ContactManager.delete1D();
            }
            handler.sendEmptyMessage(0);
        }).start();
    }

    private void query() {
        // The contact read runs on a new thread. Its result goes back through
        // handler.obtainMessage with what 1, so the adapter is only touched on the handler's
        // thread.
        new Thread(() -> {
            List<Contact> contactLists = queryContact();
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = contactLists;
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the records tab's visibility is recomputed from
        // the stored VIP status and sex, using the same rule as initRecords.
        if (!hidden) {
            if (SpUtils.getVipStatus() && SpUtils.getSex() == 1) {
                rbRecords.setVisibility(View.VISIBLE);
            } else {
                rbRecords.setVisibility(View.GONE);
            }
        }
    }
}
