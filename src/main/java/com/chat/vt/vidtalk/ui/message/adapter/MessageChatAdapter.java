/*
 * Shows a chat conversation in a RecyclerView, turning each Message into one of several row
 * layouts chosen by message type and by whether the current user sent it. getItemViewType maps
 * type and sender side to an integer code. createVH maps that code to a holder class and layout.
 * bindData fills a holder by testing its class, then sets the avatar on every holder derived from
 * BaseViewHolder. Taps go to the OnItemClickListener set by the owner, and the adapter remembers
 * the last tapped voice bar so that starting one clip stops another. Recall rows queue a delayed
 * Handler message that turns the message into a system message and saves it through
 * OneChatManager.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.GsonUtil;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.message.entity.ExtraLink;
import com.chat.vt.vidtalk.ui.message.entity.GiftEntity;
import com.chat.vt.vidtalk.ui.message.entity.RecallEntity;
import com.chat.vt.vidtalk.utils.FaceUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.chat.vt.vidtalk.view.progressbar.VoiceProgressBar;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

import java.util.ArrayList;
import java.util.List;

public class MessageChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor stores the caller's list object as is, and addData clears and refills that
     * same object. The caller's list therefore changes along with the adapter.
     */
    private List<Message> mList;
    /**
     * Captured in onCreateViewHolder and used by bindData for Glide and FaceUtils calls. Binding
     * always follows holder creation, so it is set by the time bindData runs.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * The voice bar tapped most recently, kept across rows so that a tap on a different bar can
     * stop the earlier clip first.
     */
    private VoiceProgressBar lastChatPlayVoiceProgress;
    /**
     * Built with Handler's no-argument constructor, so it posts to the Looper of the thread that
     * constructs the adapter. All delayed recall messages from sendMessage are queued here.
     */
    private RecallHandle recallHandle = new RecallHandle();

    public MessageChatAdapter(List<Message> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Re-read on every holder creation; all holders come from the same parent, so the value
        // stays consistent.
        mContext = parent.getContext();
        return createVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught here, so one malformed message cannot crash
        // the list. The row then keeps whatever its recycled views last showed.
        try {
            bindData(holder, mList.get(position));
        } catch (Exception e) {
            L.e(MessageChatAdapter.class, "绑定数据出错   " + e.getMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (mList != null && !mList.isEmpty()) ? mList.size() : 0;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Checks run in order and the first match wins. Most types return one code for own messages
     * and another for the peer's: a TEXT message gives 1 if sent by the user and 2 otherwise. A
     * type of 15000 starts with "15", so it returns 11 before the greater-than-10000 test is
     * reached.
     */
    private int itemViewType(int position) {
        Message bean;
        try {
            bean = mList.get(position);
        } catch (Exception e) {
            // An out-of-range position falls back to RecyclerView's default type of 0. createVH
            // has no case 0, so such rows get the default text holder.
            return super.getItemViewType(position);
        }
        if (bean.getMsgType() == MessageType.TEXT.getCode()) {
            return bean.getIsMe() ? 1 : 2;
        } else if (bean.getMsgType() == MessageType.IMAGE.getCode()) {
            return bean.getIsMe() ? 3 : 4;
        } else if (bean.getMsgType() == MessageType.PRIVATE_PHOTO.getCode()) {
            return bean.getIsMe() ? 5 : 6;
        } else if (bean.getMsgType() == MessageType.VOICE.getCode()) {
            return bean.getIsMe() ? 7 : 8;
        } else if (bean.getMsgType() == MessageType.QA.getCode()) {
            return 12;
        } else if (("" + bean.getMsgType()).startsWith("15")) {
            return 11;
        } else if (bean.getMsgType() == MessageType.GIFT.getCode()) {
            return bean.getIsMe() ? 9 : 10;
        } else if (bean.getMsgType() == MessageType.VOICE_CALL.getCode()) {
            return bean.getIsMe() ? 13 : 14;
        } else if (bean.getMsgType() == MessageType.VIDEO_CALL.getCode()) {
            return bean.getIsMe() ? 15 : 16;
        } else if (bean.getMsgType() == MessageType.TEXT_RECALL.getCode()) {
            return 17;
        } else if (bean.getMsgType() == MessageType.IMAGE_RECALL.getCode()) {
            return 18;
        } else if (bean.getMsgType() == MessageType.VOICE_RECALL.getCode()) {
            return 19;
        } else if (bean.getMsgType() == MessageType.VOICE_DLL.getCode()) {
            return 24;
        } else if (bean.getMsgType() == MessageType.VIDEO_DLL.getCode()) {
            return 25;
        } else if (bean.getMsgType() == MessageType.VOICE_HANGUP.getCode()) {
            return bean.getIsMe() ? 20 : 21;
        } else if (bean.getMsgType() == MessageType.VIDEO_HANGUP.getCode()) {
            return bean.getIsMe() ? 22 : 23;
        } else if (bean.getMsgType() > 10000) {
            return 26;
        } else if (bean.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
            return 27;
        }
        // Unmatched types return 0 and are drawn with the default own-side text layout.
        return super.getItemViewType(position);
    }

    /**
     * Several codes share one holder class and differ only in layout. Codes 13 and 20 both inflate
     * the own-side voice call layout. Codes 12, 26 and 27 reuse the peer-side text layout. Recall
     * codes 17 to 19 always use peer-side layouts.
     */
    private RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_me, parent, false));
            case 2:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_she, parent, false));
            case 12:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_she, parent, false));
            case 3:
                return new ContentPictureMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_picture_me, parent, false));
            case 4:
                return new ContentPictureMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_picture_she, parent, false));
            case 5:
                return new ContentPrivatePictureMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_picture_me, parent, false));
            case 6:
                return new ContentPrivatePictureMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_picture_she, parent, false));
            case 7:
                return new ContentVoiceMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_me, parent, false));
            case 8:
                return new ContentVoiceMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_she, parent, false));
            case 9:
                return new ContentGiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_gift_me, parent, false));
            case 10:
                return new ContentGiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_gift_she, parent, false));
            case 11:
                return new ContentSystemMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_system_nsg, parent, false));
            case 13:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_call_me, parent, false));
            case 14:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_call_she, parent, false));
            case 15:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_video_call_me, parent, false));
            case 16:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_video_call_she, parent, false));
            case 17:
                return new ContentTextRecallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_she, parent, false));
            case 18:
                return new ContentPictureRecallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_picture_she, parent, false));
            case 19:
                return new ContentVoiceRecallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_she, parent, false));
            case 20:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_call_me, parent, false));
            case 21:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_call_she, parent, false));
            case 22:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_video_call_me, parent, false));
            case 23:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_video_call_she, parent, false));
            case 24:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_voice_call_she, parent, false));
            case 25:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_video_call_she, parent, false));
            case 26:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_she, parent, false));
            case 27:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_she, parent, false));
        }
        // Reached for code 0 and any code not listed above.
        return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_words_me, parent, false));
    }

    /**
     * Work is chosen by holder class, not by view type, so every code that shares a class binds
     * the same way. After the content step, the avatar step runs for every holder derived from
     * BaseViewHolder.
     */
    @SuppressLint("SetTextI18n")
    private void bindData(RecyclerView.ViewHolder holder, Message bean) {
        if (holder instanceof ContentWordsMeHolder) {
            ((ContentWordsMeHolder) holder).tvWordsMe.setBackground(((ContentWordsMeHolder) holder).wordsBackground);
            // Messages with faces are drawn as spanned text from FaceUtils on a transparent
            // background instead of the bubble.
            if (FaceUtils.isHaveFace(bean.getMsg())) {
                ((ContentWordsMeHolder) holder).tvWordsMe.setBackgroundColor(Color.TRANSPARENT);
                ((ContentWordsMeHolder) holder).tvWordsMe.setText(FaceUtils.getSpanned(mContext, bean.getMsg()));
            } else if (bean.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
                // The link data comes from the extra field as JSON. If parsing fails, no new click
                // listener is set in this bind, but the text is still shown as HTML.
                String text = bean.getExtra();
                try {
                    ExtraLink extraLink = GsonUtil.GsonToBean(text, ExtraLink.class);
                    ((ContentWordsMeHolder) holder).tvWordsMe.setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClickLink(bean.getFrom(), extraLink);
                        }
                    });
                } catch (Exception e) {
                    L.e(MessageChatAdapter.class, "extraLink is error. error message is : " + e.getMessage() + ". old string is : " + bean.getExtra());
                }
                ((ContentWordsMeHolder) holder).tvWordsMe.setText(Html.fromHtml(bean.getMsg()));
            } else {
                ((ContentWordsMeHolder) holder).tvWordsMe.setText(bean.getMsg());
            }
        } else if (holder instanceof ContentPictureMeHolder) {
            // The sized URL from getImgUrl is only for display; a tap passes the unmodified msg
            // string to the listener.
            GlideUtils.loadImg(mContext, GlideUtils.getImgUrl(bean.getMsg(), ".400."), ((ContentPictureMeHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15);
            ((ContentPictureMeHolder) holder).ivPictureMe.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickPictureItem(view, bean.getMsg());
                }
            });
        } else if (holder instanceof ContentVoiceVideoCallHolder) {
            ((ContentVoiceVideoCallHolder) holder).content.setText(bean.getMsg());
            ((ContentVoiceVideoCallHolder) holder).linearLayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickVoiceVideoCall(bean.getFrom(), bean.getMsgType());
                }
            });
        } else if (holder instanceof ContentPrivatePictureMeHolder) {
            // The user's own private photo loads normally. The peer's photo goes through
            // loadGaussianBlurImg with 80 as its blur argument.
            if (bean.getIsMe()) {
                GlideUtils.loadImg(mContext, GlideUtils.getImgUrl(bean.getMsg(), ".400."), ((ContentPrivatePictureMeHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15);
            } else {
                GlideUtils.loadGaussianBlurImg(mContext, GlideUtils.getImgUrl(bean.getMsg(), ".400."), ((ContentPrivatePictureMeHolder) holder).ivPictureMe, 80, FinalUtils.CIRCULAR_BEAD_15);
            }

            ((ContentPrivatePictureMeHolder) holder).ivPictureMe.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // The third argument is true when the photo belongs to the peer.
                    onItemClickListener.onClickPrivatePictureItem(view, bean.getMsg(), !bean.getIsMe(), bean);
                }
            });
        } else if (holder instanceof ContentVoiceMeHolder) {
            // Durations of 1000 or more are read as milliseconds and divided down; smaller values
            // are used as seconds. For example, 4500 becomes 4 and 12 stays 12.
            ContentVoiceMeHolder voiceViewHolder = (ContentVoiceMeHolder) holder;
            // 秒数
            long timeSec = bean.getDuration();
            if (timeSec >= 1000) {
                timeSec = bean.getDuration() / 1000;
            }
            voiceViewHolder.chatVoiceBtn.setTime((int) timeSec, bean.getIsMe());
            voiceViewHolder.chatVoiceBtn.setTime((int) timeSec, bean.getIsMe());
            voiceViewHolder.chatVoiceBtn.setOnClickListener(view -> {
                // Tapping a different bar than last time stops the earlier bar, asks the listener
                // to play this clip, records the new bar and returns. Example: tap A, then B, and
                // A is stopped while B is requested.
                if (lastChatPlayVoiceProgress != null && (lastChatPlayVoiceProgress != voiceViewHolder.chatVoiceBtn)) {
                    lastChatPlayVoiceProgress.stopVoice();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickVoiceItem(voiceViewHolder.chatVoiceBtn, bean.getMsg());
                    }
                    lastChatPlayVoiceProgress = voiceViewHolder.chatVoiceBtn;
                    return;
                }
                // On the first tap, or on the same bar again, it toggles: if PlayVoiceUtils
                // reports playback it stops this bar, otherwise it asks the listener to play. A
                // second tap on a playing B stops it.
                if (PlayVoiceUtils.isPlaying()) {
                    voiceViewHolder.chatVoiceBtn.stopVoice();
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickVoiceItem(voiceViewHolder.chatVoiceBtn, bean.getMsg());
                    }
                }
                lastChatPlayVoiceProgress = voiceViewHolder.chatVoiceBtn;
            });
        } else if (holder instanceof ContentSystemMsgHolder) {
            ((ContentSystemMsgHolder) holder).systemMsgTv.setText(bean.getMsg());
        } else if (holder instanceof ContentGiftHolder) {
            // Only JsonSyntaxException is handled here. Any other exception, such as a null result
            // being read, goes up to the catch in onBindViewHolder.
            try {
                L.e(MessageChatAdapter.class, bean.getExtra());
                GiftEntity json = GsonUtil.GsonToBean(bean.getExtra(), GiftEntity.class);
                ((ContentGiftHolder) holder).content.setText(json.getShowTxt());
                ((ContentGiftHolder) holder).bi.setText("" + json.getPrice());
                ((ContentGiftHolder) holder).count.setText("" + json.getCount());
                GlideUtils.loadIcon(mContext, json.getIcon(), ((ContentGiftHolder) holder).giftImg, R.mipmap.default_img);
            } catch (com.google.gson.JsonSyntaxException ex) {
                L.e(MessageChatAdapter.class, "[礼物 解析异常]  =  " + ex.getMessage());
            }
        } else if (holder instanceof ContentTextRecallHolder) {
            ((ContentTextRecallHolder) holder).tvWordsMe.setText(bean.getMsg());
            // Each recall row shows its content and then queues the delayed rewrite. Every bind of
            // the row queues its own message.
            try {
                sendMessage(bean);
            } catch (com.google.gson.JsonSyntaxException ex) {
                L.e(MessageChatAdapter.class, "[文本撤回 解析异常]  =  " + ex.getMessage());
            }
        } else if (holder instanceof ContentPictureRecallHolder) {
            GlideUtils.loadImg(mContext, GlideUtils.getImgUrl(bean.getMsg(), ".400."), ((ContentPictureRecallHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15);
            try {
                sendMessage(bean);
            } catch (com.google.gson.JsonSyntaxException ex) {
                L.e(MessageChatAdapter.class, "[图片撤回 解析异常]  =  " + ex.getMessage());
            }
        } else if (holder instanceof ContentVoiceRecallHolder) {
            ((ContentVoiceRecallHolder) holder).chatVoiceBtn.setTime((int) (bean.getDuration() / 1000), bean.getIsMe());
            try {
                sendMessage(bean);
            } catch (com.google.gson.JsonSyntaxException ex) {
                L.e(MessageChatAdapter.class, "[语音撤回 解析异常]  =  " + ex.getMessage());
            }
        }

        // ContentSystemMsgHolder does not extend BaseViewHolder, so system-message rows get no
        // avatar.
        if (holder instanceof BaseViewHolder) {
            // Icon choice in order: types above 10000 get the system icon, link notices get the
            // notify icon, and a sender id of 1 gets the launcher icon. Any other sender's icon is
            // loaded from a URL, with a placeholder picked by SpUtils.getSex() and sender side.
            if (bean.getMsgType() > 10000) {
                ((BaseViewHolder) holder).icon.setImageResource(R.drawable.system_icon);
            } else if (bean.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
                ((BaseViewHolder) holder).icon.setImageResource(R.drawable.notify_icon);
            } else if (bean.getFrom() == 1) {
                ((BaseViewHolder) holder).icon.setImageResource(R.mipmap.ic_launcher);
            } else {
                String url = GlideUtils.getImgUrl(bean.getIcon(), ".200.");
                // When the stored sex is 1, the user's own placeholder is default_boy and the
                // peer's is default_gile. For any other value the two are swapped.
                if (SpUtils.getSex() == 1) {
                    if (bean.getIsMe()) {
                        GlideUtils.loadIcon(mContext, url, ((BaseViewHolder) holder).icon, R.mipmap.default_boy);
                    } else {
                        GlideUtils.loadIcon(mContext, url, ((BaseViewHolder) holder).icon, R.mipmap.default_gile);
                    }
                } else {
                    if (bean.getIsMe()) {
                        GlideUtils.loadIcon(mContext, url, ((BaseViewHolder) holder).icon, R.mipmap.default_gile);
                    } else {
                        GlideUtils.loadIcon(mContext, url, ((BaseViewHolder) holder).icon, R.mipmap.default_boy);
                    }
                }
            }
            ((BaseViewHolder) holder).icon.setOnClickListener(view -> {
                // A peer's message with type up to 10000 forwards its sender id. Otherwise the
                // sender id is still forwarded when getTo() is not 7, which covers own messages
                // too.
                if ((!bean.getIsMe()) && onItemClickListener != null && bean.getMsgType() <= 10000) {
                    onItemClickListener.onClickHeadIcon(bean.getFrom());
                } else if (bean.getTo() != 7 && onItemClickListener != null) {
                    onItemClickListener.onClickHeadIcon(bean.getFrom());
                }
            });
        }
    }

    /**
     * The delay is the parsed recall time times 1000 milliseconds, so a time of 5 fires after 5000
     * ms. A JsonSyntaxException from parsing is not caught here and reaches the caller's catch.
     */
    private void sendMessage(Message obj) {
        RecallEntity json = GsonUtil.GsonToBean(obj.getExtra(), RecallEntity.class);
        android.os.Message message = recallHandle.obtainMessage();
        // The Message object taken from mList is passed as is, so the handler changes the same
        // instance the list holds.
        message.obj = obj;
        message.what = obj.getMsgType();
        recallHandle.sendMessageDelayed(message, json.getTime() * 1000);
    }

    /**
     * Also serves QA rows, rows with types above 10000, link notice rows and the default fallback,
     * because createVH builds this class for all of them.
     */
    class ContentWordsMeHolder extends BaseViewHolder {

        @BindView(R.id.content)
        TextView tvWordsMe;

        /**
         * Read once from the inflated layout so that each bind can restore the bubble after a face
         * message has cleared it.
         */
        final Drawable wordsBackground;

        ContentWordsMeHolder(@NonNull View itemView) {
            // The superclass constructor runs ButterKnife binding, so tvWordsMe is already bound
            // when the next line reads its background.
            super(itemView);
            wordsBackground = tvWordsMe.getBackground();
        }
    }

    class ContentPictureMeHolder extends BaseViewHolder {

        @BindView(R.id.iv_picture_me)
        ImageView ivPictureMe;

        ContentPictureMeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentPrivatePictureMeHolder extends BaseViewHolder {

        @BindView(R.id.iv_picture_me)
        ImageView ivPictureMe;

        ContentPrivatePictureMeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentVoiceMeHolder extends BaseViewHolder {

        @BindView(R.id.chat_voice_btn)
        VoiceProgressBar chatVoiceBtn;

        ContentVoiceMeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Extends the plain ViewHolder, so it binds its own view and has no icon field for the avatar
     * step.
     */
    class ContentSystemMsgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.system_msg_tv)
        TextView systemMsgTv;

        ContentSystemMsgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ContentGiftHolder extends BaseViewHolder {

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.gift_img)
        ImageView giftImg;

        @BindView(R.id.bi)
        TextView bi;

        @BindView(R.id.count)
        TextView count;

        ContentGiftHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentVoiceVideoCallHolder extends BaseViewHolder {

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.ll_all)
        LinearLayout linearLayout;

        ContentVoiceVideoCallHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentTextRecallHolder extends BaseViewHolder {

        @BindView(R.id.content)
        TextView tvWordsMe;

        ContentTextRecallHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentPictureRecallHolder extends BaseViewHolder {

        @BindView(R.id.iv_picture_me)
        ImageView ivPictureMe;

        ContentPictureRecallHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentVoiceRecallHolder extends BaseViewHolder {

        @BindView(R.id.chat_voice_btn)
        VoiceProgressBar chatVoiceBtn;

        ContentVoiceRecallHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declared static, so it holds no reference to the adapter. When a message arrives, the stored
     * Message becomes a SYSTEM_MSG, gets the current time and takes the recall text from its
     * extra, and is then saved. The adapter itself is not notified here.
     */
    static class RecallHandle extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            Message obj = (Message) msg.obj;
            obj.setMsgType(MessageType.SYSTEM_MSG.getCode());
            obj.setCreateTime(System.currentTimeMillis());
            try {
                RecallEntity json = GsonUtil.GsonToBean(obj.getExtra(), RecallEntity.class);
                // If the extra cannot be parsed, the old message text stays but the type and time
                // changes above are still saved.
                obj.setMsg(json.getRecallMsg());
            } catch (com.google.gson.JsonSyntaxException ex) {
                L.e(MessageChatAdapter.class, "[更改消息 解析异常]  =  " + ex.getMessage());
            }
            OneChatManager.update(obj);
        }
    }

    /**
     * The adapter checks for null before every call, so taps are ignored while no listener is set.
     */
    public interface OnItemClickListener {

        void onClickHeadIcon(long targetUid);

        void onClickPictureItem(View view, String imgUrl);

        void onClickPrivatePictureItem(View view, String imgUrl, boolean isMe, com.wp.wpim.entity.Message message);

        void onClickVoiceItem(VoiceProgressBar voiceProgressBar, String voiceUrl);

        void onClickVoiceVideoCall(long targetUid, int mType);

        void onClickLink(long targetUid, ExtraLink extraLink);
    }

    /**
     * Replaces the whole contents instead of appending, then redraws every row. Passing the
     * adapter's own list object would empty it, because clear runs before addAll.
     */
    public void addData(List<Message> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

}
