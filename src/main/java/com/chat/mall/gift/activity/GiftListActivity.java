/*
 * Shows a paged grid of gifts, lets the user pick one, and sends it to the user whose id came in
 * the launching intent. loadData asks GiftPresenter for the list, and onSuccessList fills mDemos
 * and binds it to the pager. The item binder records the selected gift's id and price. The send
 * button checks the choice with checkoutGift before calling giveGiftLoad. The presenter then calls
 * back onSuccessGive, onVipError, onBalanceError or its plain error message. giftId, price and the
 * balance text are shared by the binder, the click handlers and onSuccessGive.
 */
package com.chat.mall.gift.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.GiftListEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.ListUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.R;
import com.chat.mall.gift.contract.GiftContract;
import com.chat.mall.gift.presenter.GiftPresenter;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.weiqianghu.grid_dot_view_pager.GridDotViewpager;
import com.weiqianghu.grid_dot_view_pager.ViewHolder;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.entity.Contact;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class GiftListActivity extends BaseActivity<GiftPresenter> implements GiftContract.View {
    /**
     * Backing list for the pager; the item click handler changes the selection flags in place, so
     * it must be the same list instance passed to setDataAndView.
     */
    private List<GiftListEntity.GiftListBean> mDemos = new ArrayList<>();
    GridDotViewpager<GiftListEntity.GiftListBean> mGridDotViewpager;
    /**
     * Zero means no gift chosen yet; checkoutGift rejects it.
     */
    long giftId = 0;
    private TextView balanceTv;
    /**
     * Price of the currently selected gift, set during binding and subtracted from the shown
     * balance after a successful send.
     */
    private int price;
    private long toUser = 0;

    /**
     * The icon and nick extras are read back only in onSuccessGive, to build a contact row for the
     * receiver.
     */
    public static void jumpGiftListActivity(Context context, long otherId, String icon, String nick) {
        Intent intent = new Intent(context, GiftListActivity.class);
        intent.putExtra("otherId", otherId);
        intent.putExtra("icon", icon);
        intent.putExtra("nick_name", nick);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift;
    }

    @Override
    protected void init() {
        EventUtils.setGiftEvent(getApplicationContext());
        // A missing extra leaves toUser at 0, which checkoutGift refuses, so nothing can be sent.
        toUser = getIntent().getLongExtra("otherId", 0);
        mGridDotViewpager = findViewById(R.id.grid_view_pager);
        mGridDotViewpager.canScrollHorizontally(0);
        mGridDotViewpager.setHorizontalGravity(Gravity.NO_GRAVITY);

        View.OnClickListener clickListener = view -> {
            if (view.getId() == R.id.tv_gift_seed) {
                if (presenter.checkoutGift(giftId, toUser)) {
                    presenter.giveGiftLoad(giftId, toUser);
                }
            } else if (view.getId() == R.id.close_activity) {
                finish();
                // Passing 0 for both animations closes the screen with no transition.
                overridePendingTransition(0, 0);
            }
        };
        findViewById(R.id.tv_gift_seed).setOnClickListener(clickListener);
        findViewById(R.id.close_activity).setOnClickListener(clickListener);
        balanceTv = findViewById(R.id.balance_tv);
    }

    @Override
    protected void loadData() {
        presenter.loadList();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccessList(GiftListEntity list) {
        // The list is cleared before refilling, so a repeated load replaces the gifts instead of
        // adding duplicates.
        mDemos.clear();
        List<GiftListEntity.GiftListBean> giftList = ListUtils.setSelectGiftListBean(list.getGiftList());
        mDemos.addAll(giftList);
        // The balance lives only as this text; onSuccessGive parses it back to an int.
        balanceTv.setText(list.getBalance() + "");
        setData();

    }

    public void setData() {
        mGridDotViewpager.setDataAndView(mDemos, R.layout.dot_gridview_item, (ViewHolder viewHodler, GiftListEntity.GiftListBean bean) -> {

            ImageView imgPhoto = viewHodler.getConvertView().findViewById(R.id.img);

            GlideUtils.loadImg(getContext(), bean.getIcon(), imgPhoto);

            viewHodler.setText(R.id.gift_money, bean.getPrice() + "");
            viewHodler.setText(R.id.gift_name, bean.getName());

            // giftId and price are taken from whichever item binds as selected, so they only
            // change when the pager rebinds.
            if (bean.isSelection()) {
                giftId = bean.getId();
                price = bean.getPrice();
                viewHodler.getConvertView()
                        .findViewById(R.id.ll_gift_background)
                        .setBackgroundResource(R.drawable.gift_background);
            } else {
                // Unselected items get their highlight removed, so an item that lost the selection
                // no longer shows it.
                viewHodler.getConvertView().findViewById(R.id.ll_gift_background).setBackground(null);
            }
            // The gift id is kept on the item view so the click handler can find the tapped gift
            viewHodler.getConvertView().findViewById(R.id.ll_gift_background).setTag(bean.getId());

            viewHodler.getConvertView().setOnClickListener((View view) -> {
                int tag = (Integer) view.findViewById(R.id.ll_gift_background).getTag();
                int size = mDemos.size();
                // Exactly the tapped gift becomes selected. For example, with gift ids 3, 5 and 7,
                // tapping 5 marks 5 true and clears 3 and 7.
                for (int i = 0; i < size; i++) {
                    if (tag == mDemos.get(i).getId()) {
                        mDemos.get(i).setSelection(true);
                    } else {
                        mDemos.get(i).setSelection(false);
                    }
                }

                runOnUiThread(() -> {
                    giftId = bean.getId();
                    // Rebinding runs the selection branch above again, which also refreshes price
                    // for the new choice.
                    mGridDotViewpager.getmDotViewPagerAdapter().notifyDataSetChanged();
                });
            });
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccessGive() {
        Toast.makeText(getContext(), getResources().getString(R.string.gift_success), Toast.LENGTH_SHORT).show();

        // A contact row is added when there is none yet for the receiver.
        if (!ContactManager.queryByOtherOtherId(toUser, SpUtils.getUid())) {
            Contact contact = new Contact();
            contact.setOtherId(toUser);
            contact.setMyId(SpUtils.getUid());
            contact.setIcon(getIntent().getStringExtra("icon"));
            contact.setNick(getIntent().getStringExtra("nick_name"));
            contact.setTime(System.currentTimeMillis());
            contact.setChatStatus(1);
            ContactManager.insert(contact);
        }

        // The balance is lowered locally by the selected price rather than reloaded. For example,
        // a shown 100 and a price of 30 leave 70.
        int balanceInt = Integer.parseInt(balanceTv.getText().toString());
        balanceTv.setText((balanceInt - price) + "");
    }

    @Override
    public void onVipError(String msg) {
        // Offers to open the VIP screen; either button dismisses the dialog through DialogUtils.
        DialogUtils.createDialog(this,
                getResources().getString(R.string.vip_title),
                msg,
                getString(R.string.open_vip),
                getString(R.string.think_about),
                new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        VipActivity.jumpVipActivity(GiftListActivity.this);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                }
        );
    }


    @Override
    public void onBalanceError(String msg) {
        // Picking an item in the diamond dialog opens the pay screen with that item.
        DialogUtils.createDiamondDialog(GiftListActivity.this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity entity) {
                PayDialogActivity.jumpPayDialogActivity(GiftListActivity.this, 2, entity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }
}
