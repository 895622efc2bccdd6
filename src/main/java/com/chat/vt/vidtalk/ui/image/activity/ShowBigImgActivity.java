/*
 * Full-screen pager over a list of images passed in the launching Intent, with a page counter, a
 * per-image caption and a greeting or chat button for the other user. jumpShowBigImgActivity packs
 * the list, start position and user details into extras. init reads them back, builds one
 * ShowBigImgFragment per image and keeps the counter and caption in step with the pager. The
 * greeting state is shared through the SimpleInterestImgList singleton: init reads it to choose
 * which button shows, a tap asks the presenter to send a greeting, and onSayHiSuccess writes the
 * new state back.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.publicentity.ImageEntity;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.base.SimpleInterestImgList;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.publicadapter.PagerAdapter;
import com.chat.vt.vidtalk.ui.image.contract.ShowBigImageContract;
import com.chat.vt.vidtalk.ui.image.fragment.ShowBigImgFragment;
import com.chat.vt.vidtalk.ui.image.presenter.ShowBigImagePresenter;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc ${大图展示的Activity}
 */

public class ShowBigImgActivity extends BaseActivity<ShowBigImagePresenter> implements ShowBigImageContract.View {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.show_big_img_page_tv)
    TextView showBigImgPageTv;
    @BindView(R.id.show_big_img_all_page_tv)
    TextView showBigImgAllPageTv;
    @BindView(R.id.big_img_content_tv)
    TextView bigImgContentTv;
    @BindView(R.id.other_space_say_hi_img)
    ImageView otherSpaceSayHiImg;
    @BindView(R.id.show_big_img_say_hi_btn)
    LinearLayout showBigImgSayHiBtn;
    @BindView(R.id.show_big_img_go_chat_btn)
    ImageView showBigImgGoChatBtn;
    /**
     * State 0 shows the active greeting button, 1 shows the gray one that ignores taps, and 2
     * shows the chat button instead; the state is copied from the singleton in init unless source
     * is 1, in which case it stays 0.
     */
    private int sayHiStatus;//1:灰色
    /**
     * Read from the "otherId" extra, defaulting to 0, and used to build the chat contact.
     */
    private long otherUserId;

    /**
     * 展示大图的跳转方法
     */
    public static void jumpShowBigImgActivity(Context context, ArrayList<ImageEntity> imgList, long otherId, int position, int type, int source, String nickName, String icon, int sex) {
        // These extra keys must match the ones init and onViewClicked read back; "data" travels as
        // a Serializable ArrayList.
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putExtra("data", imgList);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("icon", icon);
        intent.putExtra("sex",sex);
        intent.putExtra("otherId", otherId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        List<Fragment> fragments = new ArrayList<>();
        // With source 1 the greeting button is hidden and the shared greeting state is never read.
        int source = getIntent().getIntExtra("source", 0);
        if (source == 1) {
            showBigImgSayHiBtn.setVisibility(View.GONE);
        } else {
            sayHiStatus = SimpleInterestImgList.getInstance().getSayHi();
            // There is no default branch, so any other state value leaves both buttons as the
            // layout declares them.
            switch (sayHiStatus) {
                case 0:
                    showBigImgGoChatBtn.setVisibility(View.GONE);
                    showBigImgSayHiBtn.setVisibility(View.VISIBLE);
                    showBigImgSayHiBtn.setBackground(getResources().getDrawable(R.drawable.register_btn_shape));
                    break;
                case 1:
                    showBigImgGoChatBtn.setVisibility(View.GONE);
                    showBigImgSayHiBtn.setVisibility(View.VISIBLE);
                    showBigImgSayHiBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));
                    break;
                case 2:
                    showBigImgGoChatBtn.setVisibility(View.VISIBLE);
                    showBigImgSayHiBtn.setVisibility(View.GONE);
                    break;
            }
        }
        // The adapter wraps the still-empty list; the fragments are added by the loop below,
        // before setAdapter, so the pager sees all of them.
        PagerAdapter pagerAdapter = new PagerAdapter(fragments, getSupportFragmentManager());
        int type = getIntent().getIntExtra("type", 0);
        // The "data" extra must be present and "position" must index into it, since the loop,
        // size() and get(position) use the list directly.
        final ArrayList<ImageEntity> dataBeans = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("data");
        otherUserId = getIntent().getLongExtra("otherId", 0);
        final int position = getIntent().getIntExtra("position", 0);
        for (ImageEntity dataBean : dataBeans) {
            ShowBigImgFragment showBigImgFragment = new ShowBigImgFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dataBean);
            bundle.putInt("type", type);
            bundle.putInt("source", source);
            bundle.putLong("otherId", otherUserId);
            // Every fragment receives the same start position, not its own index in the list.
            bundle.putInt("position", position);
            showBigImgFragment.setArguments(bundle);
            fragments.add(showBigImgFragment);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        showBigImgAllPageTv.setText(dataBeans.size() + "");
        // Counters are 1-based: opening at position 2 of a 5-image list shows "3" of "5".
        showBigImgPageTv.setText((getIntent().getIntExtra("position", 0) + 1) + "");
        bigImgContentTv.setText(dataBeans.get(position).getContent());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // starts at the page opened first, so a drag without a page change keeps it
            private int position = viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This only records the selected page; the labels are refreshed once scrolling
                // settles.
                this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state, so text changes only after a swipe comes to
                // rest: settling on index 1 shows "2" and that image's caption.
                if (state == 0) {
                    ImageEntity dataBean = dataBeans.get(position);
                    showBigImgPageTv.setText((position + 1) + "");
                    bigImgContentTv.setText(dataBean.getContent());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.return_btn, R.id.show_big_img_say_hi_btn, R.id.show_big_img_go_chat_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.show_big_img_say_hi_btn:
                // In the gray state taps do nothing, so no second greeting is sent.
                if (sayHiStatus == 1) {
                    return;
                }
                // Reads the same "otherId" extra that init stored in otherUserId.
                presenter.sayHi(getIntent().getLongExtra("otherId", 0));
                break;
            case R.id.show_big_img_go_chat_btn:
                String icon = getIntent().getStringExtra("icon");
                L.i(ShowBigImgActivity.class,"icon  =  " + icon);
                // The chat contact is assembled from the Intent extras, with an empty string as
                // its final argument.
                MessageChatActivity.jumpMessageChatActivity(ShowBigImgActivity.this, ContactFactory.createContact(otherUserId, getIntent().getStringExtra("nick_name"), icon,getIntent().getIntExtra("sex",0),""));
                break;
        }
    }

    @Override
    public void onSayHiSuccess() {
        // After a greeting, VIP users move to state 2 with the chat button, and others move to the
        // gray state 1. The state is written to the singleton so that screens reading it later see
        // the same value.
        if (SpUtils.getVipStatus()) {
            showBigImgGoChatBtn.setVisibility(View.VISIBLE);
            showBigImgSayHiBtn.setVisibility(View.GONE);
            sayHiStatus = 2;
            SimpleInterestImgList.getInstance().setSayHi(2);
        } else {
            showBigImgGoChatBtn.setVisibility(View.GONE);
            showBigImgSayHiBtn.setVisibility(View.VISIBLE);
            showBigImgSayHiBtn.setBackground(getContext().getResources().getDrawable(R.drawable.say_hi_gray_shape));
            sayHiStatus = 1;
            SimpleInterestImgList.getInstance().setSayHi(1);
        }
    }
}
