package com.chat.vt.vidtalk.ui.message.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.GsonUtil;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.message.entity.GiftEntity;
import com.chat.vt.vidtalk.utils.FaceUtils;
import com.wp.realtime.Util.TimeUtil;
import com.wp.wpim.entity.Contact;
import com.wp.wpim.entity.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own row click listener; the row position is kept in the item view tag for
 * onClick.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements View.OnClickListener{

    private List<Contact> data = new ArrayList<>();

    private OnContactItemClickListener onClickListener;
    private Context context;

    public void setOnClickListener(OnContactItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent on first inflate; setEndMessage uses it, so it needs
        // at least one created holder first.
        context = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_item_layout,parent,false));
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any failure while binding is caught so one bad contact does not crash the list; the tag
        // is still set so taps keep working.
        try {
            Contact contact = data.get(position);
            L.e(ContactListAdapter.class,contact.toString());
            // Contacts with no icon get a built-in image: message types above 10000 get the system
            // icon, the notify-line type the notify icon, anything else the launcher icon.
            if (contact.getIcon() != null && !contact.getIcon().isEmpty()) {
                // The placeholder depends on the stored sex value; 1 uses one default image and
                // any other value the other.
                if (SpUtils.getSex()==1){
                    GlideUtils.loadIcon(context, FinalUtils.getImageUrl(contact.getIcon(),".200."), holder.icon,R.mipmap.default_gile);
                }else{
                    GlideUtils.loadIcon(context, FinalUtils.getImageUrl(contact.getIcon(),".200."), holder.icon,R.mipmap.default_boy);
                }
            } else {
                if (contact.getMsgType() > 10000) {
                    holder.icon.setImageResource(R.drawable.system_icon);
                }else if (contact.getMsgType()== MessageType.NOTIFY_LINE_MSG.getCode()){
                    holder.icon.setImageResource(R.drawable.notify_icon);
                }else {
                    holder.icon.setImageResource(R.mipmap.ic_launcher);
                }
            }

            holder.timeTv.setText(TimeUtil.intervalTime(contact.getTime()));
            holder.nameTv.setText(contact.getNick());
            // INVISIBLE rather than GONE keeps the row layout the same whether or not there are
            // unread messages.
            if (contact.getNum() == 0) {
                holder.unreadTv.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadTv.setVisibility(View.VISIBLE);
            }
            // Counts above 99 are capped in the text, so 150 shows "99+" and 42 shows "42".
            holder.unreadTv.setText(contact.getNum() > 99 ? "99+" :contact.getNum()+"");
            String content = contact.getContent();
            setEndMessage(contact.getMsgType(), holder.lastContentTv, content, contact.getExtra());
            // Only ordinary conversations open a profile from the avatar; system and notify rows
            // get no icon listener here.
            if (contact.getMsgType() <= 10000 && contact.getMsgType()!= MessageType.NOTIFY_LINE_MSG.getCode()) {
                // A recycled holder keeps any listener set by an earlier bind, because nothing
                // clears it for the skipped types.
                holder.icon.setOnClickListener(v -> {
                    int msgType = contact.getMsgType();
                    L.i(ContactListAdapter.class, "msgType is  :  " + msgType);
                    if (onClickListener != null) {
                        onClickListener.onClickHeadImg(contact.getOtherId());
                    }
                });
            }
            holder.itemView.setTag(position);
        }catch (Exception e){
            holder.itemView.setTag(position);
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setEndMessage(int msgType, TextView lastMsgTv,String content,String exten){
        // Media, call and hang-up types show a fixed label from resources instead of the raw
        // content.
        if (msgType== MessageType.PRIVATE_PHOTO.getCode() ||msgType== MessageType.IMAGE.getCode() ||msgType== MessageType.IMAGE_RECALL.getCode()){
            lastMsgTv.setText(context.getResources().getString(R.string.end_msg_img));
        }else if (msgType==MessageType.VOICE.getCode()  ||msgType== MessageType.VOICE_RECALL.getCode()){
            lastMsgTv.setText(context.getResources().getString(R.string.end_msg_voice));
        } else if (msgType==MessageType.VOICE_DLL.getCode() ||msgType==MessageType.VOICE_CALL.getCode()){
            lastMsgTv.setText(context.getResources().getString(R.string.end_msg_voice_call));
        } else if (msgType==MessageType.VIDEO_DLL.getCode()  ||msgType== MessageType.VIDEO_CALL.getCode()){
            lastMsgTv.setText(context.getResources().getString(R.string.end_msg_video_call));
        } else if (msgType== MessageType.VOICE_HANGUP.getCode()){
            lastMsgTv.setText(context.getResources().getString(R.string.end_msg_voice_hangup));
        } else if (msgType== MessageType.VIDEO_HANGUP.getCode()){
            lastMsgTv.setText(context.getResources().getString(R.string.end_msg_video_hangup));
        } else if (msgType== MessageType.NOTIFY_LINE_MSG.getCode()){
            // Notify-line content is treated as HTML markup.
            lastMsgTv.setText((Html.fromHtml(content)));
        }else  if (msgType== MessageType.GIFT.getCode()){
            // Gift names come from the JSON extra; if parsing fails or yields no name the generic
            // gift label is shown.
            try{
                // [礼物]
               GiftEntity giftEntity = GsonUtil.GsonToBean(exten,GiftEntity.class);
               lastMsgTv.setText("["+giftEntity.getName()+"]");
            }catch (Exception e){
                lastMsgTv.setText(context.getResources().getString(R.string.end_msg_gift));
                L.e(ContactListAdapter.class,"解析礼物错误");
            }
        }else{
            // Text that contains a face shows the face label instead of the raw text.
            if (FaceUtils.isHaveFace(content)){
                lastMsgTv.setText(context.getResources().getString(R.string.end_msg_face));
            }else {
                lastMsgTv.setText(content);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Same result as data.size(); an empty list returns 0 either way.
        return  data.isEmpty() ? 0 :data.size();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null){
            // The tag is set on every bind, so the position is current; an empty list passes null
            // to the listener.
            onClickListener.onContactItemClick(getAdapterItem((Integer) v.getTag()));
        }
    }

    /**
     * The whole list is replaced, not appended, and the caller's list is reordered in place by
     * changeContact before the copy.
     */
    public void addContacts(List<Contact> contacts){
        if (data != null){
            data.clear();
            changeContact(contacts);
            data.addAll(contacts);
            notifyDataSetChanged();
        }
    }

    /**
     * Moves the contact with otherId -1 to the top; if there are several, the last one found is
     * moved and the others stay where they were.
     */
    private void changeContact(List<Contact> contacts){
        Contact onlineContact=null;
        for (Contact contact : contacts){
            if (contact.getOtherId()==-1){
                onlineContact=contact;
            }
        }
        if (onlineContact!=null){
            contacts.remove(onlineContact);
            contacts.add(0,onlineContact);
        }
    }

    /**
     * Returns null on an empty list; a position out of range still throws.
     */
    private Contact getAdapterItem(int position){
        if (data != null && data.size() > 0){
            return data.get(position);
        }else return null;
    }



    /**
     * Every listed id must be in contact_item_layout, or ButterKnife fails when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.unread_tv)
        TextView unreadTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.last_content_tv)
        TextView lastContentTv;

        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public interface OnContactItemClickListener{
        void onContactItemClick(Contact contact);
        void onClickHeadImg(long personId);
    }
    public interface OnClickListener{
        void onClick(View view,int position);
    }

}
