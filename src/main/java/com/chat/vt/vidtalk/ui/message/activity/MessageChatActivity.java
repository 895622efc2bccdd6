/*
 * Runs a one-to-one chat screen for the Contact passed in the launch Intent. It loads the stored
 * conversation from OneChatManager on a background thread and hands the list to a main-thread
 * Handler, which feeds MessageChatAdapter. It reloads whenever an UpdateMessageEvent matches this
 * pair of ids or the presenter reports a send. Each outgoing item (text, face, image, voice clip,
 * call, QA answer) is first inserted locally through OneChatManager, and the returned id goes to
 * the presenter with the request. Panel state lives in three flags that hindVoiceAndFace resets,
 * and the EventBus registration made in getLayoutId is undone in onDestroy.
 */
package com.chat.vt.vidtalk.ui.message.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.FaceEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.GsonUtil;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.mall.gift.activity.GiftListActivity;
import com.chat.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.mediapicker.entity.ResultImgEntity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.dll.VoiceDllActivity;
import com.chat.vt.vidtalk.ui.message.adapter.FaceAdapter;
import com.chat.vt.vidtalk.ui.message.adapter.MessageChatAdapter;
import com.chat.vt.vidtalk.ui.message.adapter.QaAnswerAdapter;
import com.chat.vt.vidtalk.ui.message.contract.MessageChatContract;
import com.chat.vt.vidtalk.ui.message.entity.ExtraLink;
import com.chat.vt.vidtalk.ui.message.entity.MessageSendEntity;
import com.chat.vt.vidtalk.ui.message.entity.QaEntity;
import com.chat.vt.vidtalk.ui.message.presenter.MessageChatPresenter;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.utils.FaceUtils;
import com.chat.vt.vidtalk.utils.KeyboardUtils;
import com.chat.vt.vidtalk.view.progressbar.VoiceProgressBar;
import com.chat.vt.vidtalk.view.voiceview.VoiceView;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Contact;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of MessageChatContract: the presenter's results come back through the
 * overrides below, such as onSuccessSendMessage, callVideoSuccess, onVipError and onBalanceError.
 */
public class MessageChatActivity extends BaseActivity<MessageChatPresenter> implements MessageChatContract.View {
    @BindView(R.id.title_return_btn)
    ImageView returnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_send_btn)
    TextView titleSendBtn;
    @BindView(R.id.gift_seat)
    View giftSeat;
    @BindView(R.id.followers_btn)
    LinearLayout followersBtn;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Kept as a field because the scroll Runnable needs it to jump to the last adapter position.
     */
    private LinearLayoutManager chatRecyclerLayoutManager;
    private MessageChatAdapter messageChatAdapter;
    @BindView(R.id.input_layout)
    ConstraintLayout inputLayout;
    @BindView(R.id.message_et)
    EditText messageEt;
    @BindView(R.id.send_img_btn)
    FrameLayout sendImgBtn;
    @BindView(R.id.send_img_img)
    ImageView sendImgImg;
    @BindView(R.id.send_video_call_btn)
    FrameLayout sendVideoCallBtn;
    @BindView(R.id.send_video_call_img)
    ImageView sendVideoCallImg;
    @BindView(R.id.send_voice_call_btn)
    FrameLayout sendVoiceCallBtn;
    @BindView(R.id.send_voice_call_img)
    ImageView sendVoiceCallImg;
    @BindView(R.id.send_face_btn)
    FrameLayout sendFaceBtn;
    @BindView(R.id.send_face_img)
    ImageView sendFaceImg;
    @BindView(R.id.send_voice_btn)
    FrameLayout sendVoiceBtn;
    @BindView(R.id.send_voice_img)
    ImageView sendVoiceImg;
    @BindView(R.id.send_gift_btn)
    FrameLayout sendGiftBtn;
    @BindView(R.id.send_gift_img)
    ImageView sendGiftImg;
    @BindView(R.id.send_message_btn)
    ImageView sendMessageBtn;

    /**
     * True while the voice-recording panel is open; set by sendVoice and cleared by
     * hindVoiceAndFace, and onBackPressed checks it before leaving the screen.
     */
    private boolean isShowVoice = false;
    @BindView(R.id.send_voice_layout)
    ConstraintLayout sendVoiceLayout;
    private FaceAdapter faceAdapter;
    @BindView(R.id.face_recycler)
    RecyclerView faceRecycler;
    private List<FaceEntity> facesList;
    /**
     * True while the face grid is open; follows the same set/clear pattern as isShowVoice.
     */
    private boolean isShowFace = false;
    @BindView(R.id.voice_view)
    VoiceView voiceView;

    @BindView(R.id.controller_layout)
    LinearLayout controllerLayout;
    /**
     * Only the soft-keyboard listener in initListener writes this, so it reflects the last
     * reported keyboard state.
     */
    private boolean isShowKeyBoard;

    // qa
    @BindView(R.id.qa_answer_layout)
    LinearLayout qaAnswerLayout;
    @BindView(R.id.qa_issue_tv)
    TextView qaIssueTv;
    @BindView(R.id.qa_answer_recycler)
    RecyclerView qaAnswerRecycler;
    private QaAnswerAdapter qaAnswerAdapter;
    /**
     * The answer texts from the parsed QaEntity; a tapped row's position indexes into this list to
     * build the stored answer message.
     */
    private List<String> qaAnswers;
    private QaEntity qaEntity;
    /**
     * Read from the launch Intent in init; null only when the activity was started without the
     * "data" extra.
     */
    private Contact contact;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = (v, event) -> true;

    /**
     * Created on the main thread as a field initializer, so it is bound to the main Looper and
     * handleMessage runs on the UI thread even when updateMessage posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The what code is not checked; any message on this handler is treated as carrying a
            // message list from updateMessage.
            List<com.wp.wpim.entity.Message> list = (List<com.wp.wpim.entity.Message>) msg.obj;

            // An empty query result changes nothing and triggers no scroll; a non-empty one is
            // handed to the adapter and the list then scrolls to the bottom.
            if (messageChatAdapter != null && !list.isEmpty()) {
                messageChatAdapter.addData(list);
                scrollRecyclerToBottom();
            }
        }
    };


    /**
     * init reads the contact back under the same "data" key with getSerializableExtra.
     */
    public static void jumpMessageChatActivity(Context context, Contact contact) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("data", contact);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        // Registration happens here because getLayoutId runs as part of creation; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_chat_interface;
    }

    @Override
    protected void init() {
        contact = (Contact) getIntent().getSerializableExtra("data");


        if (contact != null) {
            // The id 1 conversation gets its own event call, and other screens treat that id
            // specially too: VIP checks are skipped for text and images, and initUI disables the
            // voice, face, call and gift buttons.
            if (contact.getOtherId() == 1) {
                EventUtils.setCustomerServiceEvent(this);
            } else {
                EventUtils.setMessageChatEvent(this, contact.getOtherId());
            }
        }


        initUI();

        initChatRecycler();

        initFaceRecycler();

        initQARecycler();

        initListener();
    }

    @Override
    protected void loadData() {
        // With a contact, the stored history is shown first and then the presenter opens the chat
        // for that id; without one, openChat receives 0.
        if (contact != null) {
            updateMessage();
            presenter.openChat(contact.getOtherId());
        } else {
            presenter.openChat(0L);
        }

    }


    /**
     * A single shared instance, so scrollRecyclerToBottom can post it repeatedly and onDestroy can
     * cancel it by reference.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            chatRecyclerLayoutManager.scrollToPositionWithOffset(messageChatAdapter.getItemCount() - 1, 0);
        }
    };


    /**
     * The annotation is carried over from sendImg, which is marked for API 23 and reached from
     * this handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.title_return_btn, R.id.send_face_btn, R.id.send_gift_btn, R.id.send_img_btn, R.id.send_message_btn,
            R.id.send_video_call_btn, R.id.send_voice_btn, R.id.send_voice_call_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.send_message_btn:
                // Text sending needs SpUtils.getVipStatus() unless the contact id is 1; otherwise
                // the purchase dialog from onVipError opens instead.
                if (SpUtils.getVipStatus() || contact.getOtherId() == 1) {
                    sendMessage();
                } else {
                    onVipError(getString(R.string.vip_content));
                }
                break;
            case R.id.send_img_btn:
                if (contact != null) {
                    if (SpUtils.getVipStatus() || contact.getOtherId() == 1) {
                        sendImg();
                    } else {
                        onVipError(getString(R.string.vip_content));
                    }
                }
                break;
            case R.id.send_face_btn:
                // Opening the face grid has no id-1 exemption, and for id 1 the button never
                // receives clicks anyway because initUI installs the consuming touch listener.
                if (SpUtils.getVipStatus()) {
                    sendFace();
                } else {
                    onVipError(getString(R.string.vip_content));
                }
                break;
            // Gift and call buttons do their own gating inside the called method rather than here.
            case R.id.send_gift_btn:
                sendGift();
                break;
            case R.id.send_video_call_btn:
                sendVideoCall();
                break;
            case R.id.send_voice_btn:
                // Storage and audio-recording permissions are requested before the VIP check, so a
                // non-VIP user is still asked for permissions first.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (SpUtils.getVipStatus()) {
                            sendVoice();
                        } else {
                            onVipError(getString(R.string.vip_content));
                        }
                    }

                    // A denial leaves the voice panel closed and does nothing else.
                    @Override
                    public void onDenied(List<String> permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

                break;
            case R.id.send_voice_call_btn:
                sendVoiceCall();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(UpdateMessageEvent event) {
        if (contact == null) {
            return;
        }
        //发来的消息或者那条发出的消息和当前聊天窗口一致才更新.

        boolean have = (event.to == contact.getMyId() && event.from == contact.getOtherId()) || (event.from == contact.getMyId() && event.to == contact.getOtherId());
        // have is true only when the event runs between this contact's two ids in either
        // direction. Example: myId 5 and otherId 9; from 9 to 5 or from 5 to 9 reloads, while from
        // 9 to 7 is ignored.
        if (have) {
            updateMessage();
        }

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open face or voice panel (and the keyboard), and only a second
        // press leaves the screen.
        if (isShowVoice || isShowFace) {
            hindVoiceAndFace(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessSendMessage(MessageSendEntity messageSendEntity) {
        L.i(MessageChatActivity.class, "send message success");

        updateMessage();
    }

    @Override
    public void followStatus(boolean status) {

    }

    @Override
    public void followSuccess() {

    }


    @Override
    public void answerQASuccess() {
        L.i(MessageChatActivity.class, "answer qa success");

        // Status 1 is written back so the stored contact no longer matches the chatStatus == 2
        // check in initQARecycler, and the answer panel is not shown again.
        contact.setChatStatus(1);
        ContactManager.updateContact(contact);
    }

    @Override
    public void callVideoSuccess(CallVideoVoiceEntity callVideoVoiceEntity) {
        L.i(MessageChatActivity.class, "video call success");

        // The channel, tel id and keep flag come from the server response; the peer's id, nick and
        // icon come from the local contact.
        VideoChatManager.getInstance().startVideoChat(this, CallDataFactory.createCallData(
                callVideoVoiceEntity.getChannelId(), contact.getOtherId(), contact.getNick(), contact.getIcon(), callVideoVoiceEntity.getTelId(),
                callVideoVoiceEntity.isKeep()));

    }

    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity callVideoVoiceEntity) {
        L.i(MessageChatActivity.class, "voice call success");

        VoiceChatManager.getInstance().startVoiceChat(this, CallDataFactory.createCallData(
                callVideoVoiceEntity.getChannelId(), contact.getOtherId(), contact.getNick(), contact.getIcon(), callVideoVoiceEntity.getTelId(),
                callVideoVoiceEntity.isKeep()));
    }

    @Override
    public void onVipError(String remindMessage) {
        L.i(MessageChatActivity.class, "your don't is vip");

        // The remindMessage argument is not shown; the list dialog offers products, and picking
        // one logs the choice and opens the pay dialog with type 1.
        DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int type, CommodityEntity entity) {
                LogPresenter.getInstance().log(MessageChatActivity.this, "chooseProduct", entity.getId(), "vip", entity.getMarketPrice() + "");
                PayDialogActivity.jumpPayDialogActivity(MessageChatActivity.this, 1, entity);
                // Replaces the default transition so the pay dialog slides in from the top while
                // this screen fades.
                MessageChatActivity.this.overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);

            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });

    }

    @Override
    public void onBalanceError(String remindMessage) {
        L.i(MessageChatActivity.class, "your balance is insufficient");

        // Only here is the presenter's remindMessage shown; the right button opens the recharge
        // screen and both buttons dismiss the dialog.
        DialogUtils.createDialog(MessageChatActivity.this, getString(R.string.balance_title),
                remindMessage, getString(R.string.recharge), getString(R.string.think_about), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        ImitationDiamondActivity.jumpImitationDiamondActivity(MessageChatActivity.this);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is both the request and result code checked for the PickerActivity selection; any
        // other pairing is ignored.
        if (resultCode == 200 && requestCode == 200) {
            ArrayList<Media> picked = data.getParcelableArrayListExtra("select_result");
            // A missing "select_result" list yields null, which the next check logs and skips the
            // same way as an empty selection.
            ResultImgEntity resultImgEntity = picked == null ? null : new ResultImgEntity(picked, false);
            if (resultImgEntity == null || resultImgEntity.getSelects() == null || resultImgEntity.getSelects().isEmpty()) {
                L.i(MessageChatActivity.class, "resultImgEntity is null object");
            } else {
                L.i(MessageChatActivity.class, resultImgEntity.toString());

                ArrayList<Media> mediaList = resultImgEntity.getSelects();

                L.e(MessageChatActivity.class, "select  =  " + mediaList);

                // Only the first selected media item is sent, even when several were picked.
                String uri = mediaList.get(0).path;

                //插入消息到数据库
                long messageId = OneChatManager.insert(MessageFactory.createSendImageMessage(contact.getOtherId(), uri));

                // The private flag picks the type code passed to sendImage: 13 when isPrivateImg()
                // is true, 11 otherwise.
                if (resultImgEntity.isPrivateImg()) {
                    presenter.sendImage(uri, contact.getOtherId(), 13, messageId);
                } else {
                    presenter.sendImage(uri, contact.getOtherId(), 11, messageId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in getLayoutId, so no further UpdateMessageEvent is
        // delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);

        handler.removeCallbacks(runnable);
        // A null token clears every pending callback and message on this handler, including query
        // results not yet delivered.
        handler.removeCallbacksAndMessages(null);

        //消除未读消息.
        if (contact != null) {
            // Leaving the chat resets this pair's unread count to 0.
            ContactManager.updateUnreadNum(contact.getOtherId(), contact.getMyId(), 0);

            boolean b = ContactManager.queryByOtherOtherId(contact.getOtherId(), contact.getMyId());

            // When the lookup for this id pair returns false, the contact is inserted so the
            // conversation has a stored row.
            if (!b) {
                ContactManager.insert(contact);

            }
        }


    }

    @Override
    public void updateMessage() {
        if (contact == null) {
            return;
        }

        L.i(MessageChatActivity.class, "开始查聊天记录------------------ ");
        long OtherId = contact.getOtherId();
        long myId = contact.getMyId();

        L.i(MessageChatActivity.class, "OtherId  =  " + OtherId + "    myId   =   " + myId);

        MessageChatActivity activity = this;
        // The full query runs off the main thread; the result reaches the UI only through the
        // handler, never by touching the adapter here.
        new Thread(() -> {
            List<com.wp.wpim.entity.Message> list = OneChatManager.queryAll(activity.contact.getOtherId(), activity.contact.getMyId());

            for (com.wp.wpim.entity.Message message : list) {
                L.i(MessageChatActivity.class, message.toString());
            }

            Message message = activity.handler.obtainMessage();

            // Set to 1 for form; handleMessage does not read it.
            message.what = 1;

            message.obj = list;

            activity.handler.sendMessage(message);
        }).start();

    }


    private void sendGift() {
        // Panels and keyboard close before the contact check, so tapping gift without a contact
        // still collapses them.
        hindVoiceAndFace(true);
        if (contact == null) {
            return;
        }
        GiftListActivity.jumpGiftListActivity(this, contact.getOtherId(), contact.getIcon(), contact.getNick());
    }


    private void sendVoiceCall() {
        hindVoiceAndFace(true);

        // This gate uses UserIdentityUtils.isVip(), not the SpUtils flag used by the other
        // buttons; non-VIP users are sent to VoiceDllActivity with the peer's icon and nick.
        if (!UserIdentityUtils.isVip()) {
            VoiceDllActivity.jumpVoiceChatActivity(this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
            return;
        }

        // The call record is stored locally before the request, and its row id goes to
        // goCallVideoVoice along with call type 2 for voice.
        long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VOICE_CALL.getCode(), getResources().getString(R.string.voice_call)));
        presenter.goCallVideoVoice(contact.getOtherId(), 2, id);
    }


    private void sendVideoCall() {
        hindVoiceAndFace(true);
        // Same flow as sendVoiceCall, with VideoDllActivity as the non-VIP target and call type 1
        // for video.
        if (!UserIdentityUtils.isVip()) {
            VideoDllActivity.jumpVideoChatActivity(this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
            return;
        }

        long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VIDEO_CALL.getCode(), getResources().getString(R.string.video_call)));

        presenter.goCallVideoVoice(contact.getOtherId(), 1, id);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void sendImg() {
        L.i(MessageChatActivity.class, "========");

        hindVoiceAndFace(true);

        // The picker's selection comes back through onActivityResult.
        PickerActivity.jumpPickerActivity(this, false);
    }

    private void sendFace() {
        hindVoiceAndFace(true);
        scrollRecyclerToBottom();
        // The flag is set alongside the visibility change so that onBackPressed and the list's
        // touch listener see the grid as open.
        this.isShowFace = true;
        faceRecycler.setVisibility(View.VISIBLE);
    }


    private void sendVoice() {
        hindVoiceAndFace(true);

        scrollRecyclerToBottom();

        isShowVoice = true;
        sendVoiceLayout.setVisibility(View.VISIBLE);
    }


    private void sendMessage() {
        // The raw text is passed to checkoutMessage unchanged; the same string is stored and sent
        // only if that check passes.
        String trim = messageEt.getText().toString();

        //检查
        if (!presenter.checkoutMessage(trim)) {
            return;
        }
        //插入消息到数据库
        long id = OneChatManager.insert(MessageFactory.createSendTextMessage(contact.getOtherId(), trim));

        presenter.sendMessage(contact.getOtherId(), trim, id);

        // The box is cleared only after a successful check, so rejected text stays for editing.
        messageEt.setText("");
    }

    /*隐藏表情和声音*/
    private void hindVoiceAndFace(boolean isForce) {

        // Each panel is closed only when visible, and its flag is cleared with it so the flags
        // track what is on screen.
        if (sendVoiceLayout.getVisibility() == View.VISIBLE) {
            sendVoiceLayout.setVisibility(View.GONE);
            isShowVoice = false;
        }

        if (faceRecycler.getVisibility() == View.VISIBLE) {
            faceRecycler.setVisibility(View.GONE);
            isShowFace = false;
        }

        boolean softKey = this.isShowKeyBoard;

        L.i(MessageChatActivity.class, "keyboard status is : " + softKey);

        // isForce only controls hiding the keyboard; the keyboard listener passes false so the
        // keyboard that just opened stays up while the panels close.
        if (this.isShowKeyBoard && isForce) {
            KeyboardUtils.hideKeyboard(this);
        }
    }

    private void scrollRecyclerToBottom() {
        // The scroll runs 150 ms after the call; posting the shared Runnable lets onDestroy cancel
        // a pending scroll.
        handler.postDelayed(runnable, 150);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUI() {
        // finish() does not stop init, which still runs the remaining init steps after this
        // returns; initQARecycler therefore checks for a null contact itself.
        if (contact == null) {
            showErrorMsg(getResources().getString(R.string.illegal_operation));
            finish();
            return;
        }

        L.i(MessageChatActivity.class, "contact is :  " + contact.toString());

        titleTv.setText(contact.getNick());

        // Contacts with a message type above 10000, or of the NOTIFY_LINE_MSG type, get a
        // read-only view with the input bar hidden.
        if (contact.getMsgType() > 10000 || contact.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
            inputLayout.setVisibility(View.GONE);
        }

        returnBtn.setVisibility(View.VISIBLE);

        // 客服会话：屏蔽语音、表情、通话和礼物按钮
        if (contact.getOtherId() == 1) {
            // Each button gets the consuming listener so clicks stop, and its icon is swapped for
            // the disabled drawable below.
            sendVoiceBtn.setOnTouchListener(onTouchListener);
            sendFaceBtn.setOnTouchListener(onTouchListener);
            sendVoiceCallBtn.setOnTouchListener(onTouchListener);
            sendVideoCallBtn.setOnTouchListener(onTouchListener);
            sendGiftBtn.setOnTouchListener(onTouchListener);

            sendVoiceImg.setImageResource(R.drawable.un_voice_icon);
            sendFaceImg.setImageResource(R.drawable.un_face_icon);
            sendVoiceCallImg.setImageResource(R.drawable.un_voice_call_icon);
            sendVideoCallImg.setImageResource(R.drawable.un_video_call_icon);
            sendGiftImg.setImageResource(R.drawable.un_gift_icon);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        // Records each keyboard change in isShowKeyBoard; when the keyboard opens, the panels
        // close without re-hiding it and the list scrolls to the newest message.
        KeyboardUtils.addOnSoftKeyBoardVisibleListener(this, (boolean isShowedKeyboard, int heightDifference) -> {
            MessageChatActivity.this.isShowKeyBoard = isShowedKeyboard;
            if (isShowedKeyboard) {
                hindVoiceAndFace(false);
                scrollRecyclerToBottom();
            }
        });


        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text and afterTextChanged the new, so the icon
                // ends up matching the final state: grey when empty, active otherwise.
                if (messageEt.getText().length() == 0) {
                    sendMessageBtn.setImageResource(R.drawable.un_click_send_message_icon);
                } else {
                    sendMessageBtn.setImageResource(R.drawable.click_send_message_icon);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (messageEt.getText().length() == 0) {
                    sendMessageBtn.setImageResource(R.drawable.un_click_send_message_icon);
                } else {
                    sendMessageBtn.setImageResource(R.drawable.click_send_message_icon);
                }
            }
        });

        // Tapping a face sends its character right away as a text message, with no separate VIP
        // check; the check happened when the grid was opened.
        faceAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击表情 直接发送

            String faceCharacter = facesList.get(position).getCharacter();

            long id = OneChatManager.insert(MessageFactory.createSendTextMessage(contact.getOtherId(), faceCharacter));

            presenter.sendMessage(contact.getOtherId(), faceCharacter, id);

            L.i(MessageChatActivity.class, "click position is : " + position);
        });

        if (qaAnswerAdapter != null) {
            // The adapter exists only when initQARecycler parsed a QA entry, so this listener is
            // attached only for an open QA conversation.
            qaAnswerAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击回答QA问题

                inputLayout.setVisibility(View.VISIBLE);
                // The answer panel closes and the input returns before the null check, so the
                // panel closes even if the parsed data is missing.
                qaAnswerLayout.setVisibility(View.GONE);

                if (qaAnswers == null || qaEntity == null) {
                    return;
                }

                // The stored message holds the answer text at the tapped position, while answerQA
                // receives the position itself plus the QA type from the entity.
                long id = OneChatManager.insert(MessageFactory.createAnswerQA(contact.getOtherId(), qaAnswers.get(position)));

                presenter.answerQA(contact.getOtherId(), position, qaEntity.getType(), id);

                // The position is logged cast to byte.
                LogPresenter.getInstance().log(MessageChatActivity.this, "answerQa", (byte) position);

                updateMessage();
            });
        }

        // 触摸聊天列表时收起表情、语音面板和软键盘
        recycler.setOnTouchListener((view, motionEvent) -> {
            // Any open panel or keyboard collapses when the chat list is touched.
            if (MessageChatActivity.this.isShowFace || MessageChatActivity.this.isShowKeyBoard || MessageChatActivity.this.isShowVoice) {
                MessageChatActivity.this.hindVoiceAndFace(true);
            }
            // Returning false lets the RecyclerView still handle the touch, so scrolling works
            // while the panels close.
            return false;
        });


        messageChatAdapter.setOnItemClickListener(new MessageChatAdapter.OnItemClickListener() {
            @Override
            public void onClickLink(long toId, ExtraLink extraLink) {
                // Only the "otherSpace" link does anything: it logs an interaction event and opens
                // nothing.
                if (extraLink.link.equals("otherSpace")) {
                    LogPresenter.getInstance().log(MessageChatActivity.this, "interaction");
                }
            }

            @Override
            public void onClickHeadIcon(long fromId) {

            }

            @Override
            public void onClickPictureItem(View view, String url) {
                // Plain pictures open BigImgActivity with no message and a false status; private
                // pictures pass both on.
                BigImgActivity.jumpBigImgActivity(MessageChatActivity.this, view, url, contact.getOtherId(), null, false);
            }

            @Override
            public void onClickPrivatePictureItem(View view, String url, boolean status, com.wp.wpim.entity.Message message) {
                BigImgActivity.jumpBigImgActivity(MessageChatActivity.this, view, url, contact.getOtherId(), message, status);
            }

            @Override
            public void onClickVoiceItem(VoiceProgressBar playVoiceProgress, String voiceUrl) {


                // Playback asks for the same two permissions as recording before starting; a
                // denial leaves the clip unplayed.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        playVoiceProgress.startVoice(voiceUrl);
                    }

                    @Override
                    public void onDenied(List<String> permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onClickVoiceVideoCall(long toId, int type) {

                // Tapping a past call message redials the same way as the toolbar buttons: the
                // non-VIP redirect, then a stored call record and goCallVideoVoice with 2 for
                // voice or 1 for video.
                if (type == MessageType.VOICE_CALL.getCode()) {

                    if (!UserIdentityUtils.isVip()) {
                        VoiceDllActivity.jumpVoiceChatActivity(MessageChatActivity.this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
                        return;
                    }

                    long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                    presenter.goCallVideoVoice(contact.getOtherId(), 2, id);


                } else if (type == MessageType.VIDEO_CALL.getCode()) {

                    if (!UserIdentityUtils.isVip()) {
                        VideoDllActivity.jumpVideoChatActivity(MessageChatActivity.this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
                        return;
                    }

                    long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VIDEO_CALL.getCode(), getString(R.string.video_call)));
                    presenter.goCallVideoVoice(contact.getOtherId(), 1, id);
                }

                // Reached for other type codes and after starting a call, but not after a non-VIP
                // redirect, which returns early.
                updateMessage();
            }
        });


        voiceView.setAudioFinishRecorderListener(new VoiceView.AudioFinishRecorderListener() {
            // Remembers the last colour state applied; it starts false, so an initial false report
            // is skipped as unchanged.
            private boolean lastStatus;

            @Override
            public void onFinish(float second, String filePath) {
                L.i(MessageChatActivity.class, "second is : " + second + ", filePath is : " + filePath);


                // The recorded length is truncated to whole seconds, for example 3.8 becomes 3,
                // for both the stored message and the upload.
                long id = OneChatManager.insert(MessageFactory.createSendVoiceMessage(contact.getOtherId(), filePath, (int) second));

                presenter.sendVoice(filePath, contact.getOtherId(), (int) second, id);


            }

            @Override
            public void onCompleteUI(boolean status) {
                // Identical consecutive statuses are dropped, so the background and VoiceView are
                // redrawn only on a change.
                if (status == lastStatus) {
                    return;
                }

                L.i(MessageChatActivity.class, "status is : " + status);

                if (status) {
                    sendVoiceLayout.setBackground(getResources().getDrawable(R.drawable.bg_pink));
                } else {
                    sendVoiceLayout.setBackground(getResources().getDrawable(R.drawable.bg_white));
                }

                voiceView.changeVoiceView(status);

                lastStatus = status;
            }
        });

    }


    private void initFaceRecycler() {
        // Faces are laid out four per row.
        faceRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        // The same list object backs the adapter and is indexed by the click listener, so
        // positions line up with characters.
        facesList = FaceUtils.getFacesList();

        faceAdapter = new FaceAdapter(facesList);

        faceRecycler.setAdapter(faceAdapter);
    }

    @SuppressLint("WrongConstant")
    private void initChatRecycler() {
        chatRecyclerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(chatRecyclerLayoutManager);

        // Starts with no data; messages arrive only through the handler after updateMessage
        // finishes its query.
        messageChatAdapter = new MessageChatAdapter(null);
        recycler.setAdapter(messageChatAdapter);

    }


    private void initQARecycler() {
        if (contact == null) {
            return;
        }

        // The answer panel replaces the input only for a QA contact whose chatStatus is 2;
        // answerQASuccess moves it to 1.
        if (contact.getMsgType() == MessageType.QA.getCode() && contact.getChatStatus() == 2) {
            inputLayout.setVisibility(View.GONE);
            qaAnswerLayout.setVisibility(View.VISIBLE);


            qaAnswerRecycler.setLayoutManager(new LinearLayoutManager(this));

            try {
                // The QA content is parsed from the contact's extra JSON; any failure, including a
                // null entity when q is read, falls into the catch block.
                qaEntity = GsonUtil.GsonToBean(contact.getExtra(), QaEntity.class);

                qaIssueTv.setText(qaEntity.getQ());
                qaAnswers = qaEntity.getA();

                qaAnswerAdapter = new QaAnswerAdapter(qaAnswers);

                qaAnswerRecycler.setAdapter(qaAnswerAdapter);
            } catch (Exception e) {
                L.e(MessageChatActivity.class, e.getMessage());
                // On a parse failure the normal input is restored and the answer panel hidden, so
                // the chat stays usable.
                inputLayout.setVisibility(View.VISIBLE);
                qaAnswerLayout.setVisibility(View.GONE);
            }

        }
    }
}
