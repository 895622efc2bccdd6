/*
 * Shows one chat image full screen. The launch extras set by jumpBigImgActivity are read in init
 * (url and message) and in loadData (private flag and the other user's id). A private image is
 * shown blurred, and a tap offers to buy it through the presenter. A free image loads as is, and a
 * tap closes the screen. After a successful purchase the clear image stays up for a five-second
 * countdown, then the screen closes and onDestroy rewrites the stored message.
 */
package com.chat.vt.vidtalk.ui.message.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.image.contract.ShowBigImgContract;
import com.chat.vt.vidtalk.ui.image.presenter.ShowBigImgPresenter;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;

/**
 * 显示大图
 */
public class BigImgActivity extends BaseActivity<ShowBigImgPresenter> implements ShowBigImgContract.View {

    @BindView(R.id.big_img)
    ImageView bigImg;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * Created only in payPrivateImgSuccess, so a non-null value in onDestroy means a private image
     * was bought and shown.
     */
    private CountDownTimer countDownTimer;
    private String imgUrl;
    private Message message;

    /**
     * 跳转显示大图Activity
     *
     * @param context 上下文对象
     * @param view    view
     * @param imgPath 被显示大图Url
     */
    public static void jumpBigImgActivity(Context context, View view, String imgPath, long otherId, Message message, boolean isPrivate) {
        // The extra keys img_path, otherId, data and type must match the keys read back in init
        // and loadData.
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra("img_path", imgPath);
        intent.putExtra("otherId", otherId);
        intent.putExtra("data", message);
        intent.putExtra("type", isPrivate);
        // On Lollipop and later the view becomes a shared element named by the interlude string.
        // The cast means context must be an Activity on that path.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation((Activity) context, view, context.getString(R.string.interlude));
            context.startActivity(intent, optionsCompat.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_img;
    }

    @Override
    protected void init() {
        returnBtn.setOnClickListener(view -> finish());
        imgUrl = getIntent().getStringExtra("img_path");
        message = (Message) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void loadData() {
        // The type extra is the private flag. It defaults to false, so a launch without it shows
        // the free image.
        if (getIntent().getBooleanExtra("type", false)) {
            EventUtils.setShowImageEvent(getApplicationContext(), "private image");
            // The private image goes through GlideUtils' Gaussian-blur loader. The clear version
            // is loaded only in payPrivateImgSuccess.
            GlideUtils.loadGaussianBlurImg(this, imgUrl, bigImg, 160, R.mipmap.default_img, 0);
            bigImg.setOnClickListener(view -> DialogUtils.createDialog(getContext(),
                    getString(R.string.buy_private_photo),
                    getString(R.string.photo_need_buy) + SpUtils.getInstance(getContext()).get("price_privates", 0) + getString(R.string.forever_seen),
                    getString(R.string.yes),
                    getString(R.string.no),
                    new DialogUtils.OnClickListener() {
                        @Override
                        public void onRightClick() {
                            // otherId defaults to 0 when the extra is missing.
                            long tragetUserId = getIntent().getLongExtra("otherId", 0);
                            presenter.payPrivateImg(imgUrl, tragetUserId, 1);
                        }

                        @Override
                        public void onCancelClick() {
                            DialogUtils.dismiss();
                        }
                    }));
        } else {
            EventUtils.setShowImageEvent(getApplicationContext(), "image");
            GlideUtils.loadImg(this, imgUrl, bigImg);
            bigImg.setOnClickListener(view -> onBackPressed());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void payPrivateImgSuccess() {
        // Shows "5" at once, so the label is filled before the first tick.
        timeTv.setVisibility(View.VISIBLE);
        timeTv.setText("5");
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division; for example, 3999 ms shows 3.
                timeTv.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                timeTv.setVisibility(View.GONE);
                // Closing here leads to onDestroy, which rewrites the message because the timer is
                // set.
                finish();
            }
        };
        countDownTimer.start();
        GlideUtils.loadImg(getContext(), imgUrl, bigImg);
        // Closes the purchase dialog that was opened from the image tap.
        DialogUtils.dismiss();
    }

    @Override
    public void onVipError(String message) {
        // The right button opens VipActivity, and either button dismisses the dialog.
        DialogUtils.createDialog(getContext(), getString(R.string.vip_title), message, getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                VipActivity.jumpVipActivity(BigImgActivity.this);
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String message) {
        // Choosing an item passes it to PayDialogActivity with 2 and plays the in_from_up and
        // fade_out animations.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity mData) {
                PayDialogActivity.jumpPayDialogActivity(BigImgActivity.this, 2, mData);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that onFinish cannot call finish after destroy. The message
        // rewrite runs only after a purchase: it sets type 15 and the pic_withdrawn text, then
        // saves the message through OneChatManager.update.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (message != null) {
                message.setMsgType(15);
                message.setMsg(getString(R.string.pic_withdrawn));
                OneChatManager.update(message);
            }
        }
    }
}
