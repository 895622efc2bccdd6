/*
 * Shows one photo full size with its date and caption, blurred while it is a locked private photo,
 * and lets the viewer buy it. Tapping a locked image opens a confirm dialog, and its yes button
 * asks the presenter to pay. The presenter answers in one of three ways. On success the entity is
 * marked bought, stored back in SimpleInterestImgList and redrawn clear. On a VIP or balance
 * error, a VIP dialog or a diamond purchase dialog opens.
 */
package com.chat.vt.vidtalk.ui.image.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.ImageEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.base.SimpleInterestImgList;
import com.chat.vt.vidtalk.ui.image.contract.ShowBigImgContract;
import com.chat.vt.vidtalk.ui.image.presenter.ShowBigImgPresenter;

public class ShowBigImgFragment extends BaseFragment<ShowBigImgPresenter> implements ShowBigImgContract.View {
    @BindView(R.id.show_big_img)
    ImageView showBigImg;
    @BindView(R.id.show_big_img_date_tv)
    TextView showBigImgDateTv;
    @BindView(R.id.show_big_img_content_tv)
    TextView showBigImgContentTv;
    private ImageEntity imageEntity;
    /**
     * All three come from the arguments. Type 1 or source 1 means the image shows clear, and type
     * 2 with source 2 marks the private, buyable case.
     */
    private int type, source, position;
    /**
     * A value of 0, which is also what an absent "otherId" yields, turns off buying on tap.
     */
    private long otherUserId;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_big_img;
    }

    @Override
    protected void init() {
        Bundle data = getArguments();
        imageEntity = (ImageEntity) data.getSerializable("data");
        type = data.getInt("type");
        otherUserId = data.getLong("otherId");
        source = data.getInt("source");
        position = data.getInt("position");

        // Keeps only the text before the first space, so a date-and-time string shows just its
        // date part.
        showBigImgDateTv.setText(imageEntity.getCreateTime().split(" ")[0]);
        showBigImgContentTv.setText(imageEntity.getContent());
        if (type == 1){
            EventUtils.setShowImageEvent(getContext().getApplicationContext(), "image");
        } else {
            EventUtils.setShowImageEvent(getContext().getApplicationContext(), "private image");
        }
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
        url = imageEntity.getImages();
        // Status 1 means bought and shows the image clear. Blurring happens only when type and
        // source are both 2, with 160 and default_img passed to the blur loader.
        if (type == 1 || source == 1 || imageEntity.getStatus() == 1) {
            GlideUtils.loadImg(getContext(), url, showBigImg);
        } else if (type == 2 && source == 2) {
            //显示模糊处理
            GlideUtils.loadGaussianBlurImg(getContext(), url, showBigImg, 160, R.mipmap.default_img, 0);
        }
    }


    @OnClick(2131297015)
    public void onViewClicked(View view) {
        if (R.id.show_big_img == view.getId()) {
            // Acts only for a private photo with a known other user and status 0, meaning it is
            // not yet bought.
            if (type == 2 && source == 2 && otherUserId != 0 && imageEntity.getStatus() == 0) {
                DialogUtils.createDialog(getContext(), getResources().getString(R.string.buy_private_photo), getResources().getString(R.string.photo_need_buy) + SpUtils.getInstance(getContext()).get("price_privates", 0) + getString(R.string.forever_seen), getResources().getString(R.string.yes), getResources().getString(R.string.no), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        // Sends source 0 here, whatever this fragment's source field holds.
                        presenter.payPrivateImg(imageEntity.getId(), otherUserId, 0);
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
            }
        }
    }


    @Override
    public void payPrivateImgSuccess() {
        loadService.showSuccess();
        // Setting status 1 and writing the entity back at this page's position keeps the shared
        // list in step, so later views show the image clear.
        imageEntity.setStatus(1);
        SimpleInterestImgList.getInstance().setData(position, imageEntity);
        // Uses the url that loadData set, so this relies on loadData having run first.
        GlideUtils.loadImg(getContext(), url, showBigImg);
        DialogUtils.dismiss();
    }

    @Override
    public void onVipError(String hint) {
        DialogUtils.createDialog(getContext(), getString(R.string.vip_title), hint, getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                VipActivity.jumpVipActivity(getContext());
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String hint) {
        // Choosing an item passes it, with 2, to PayDialogActivity, which slides in from the top.
        DialogUtils.createDiamondDialog(getActivity(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int id, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(getActivity(), 2, commodityEntity);
                getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }
}
