/*
 * Lucky-treasure screen. On every resume it asks TreasurePresenter for the products and the
 * current round, and the presenter answers through loadSuccess and onSuccess. onSuccess stores the
 * round, shows the participant count and round number, and restarts the countdown on tvTime. The
 * join button needs both results: it refuses a full round, and otherwise opens payment for the
 * first product.
 */
package com.chat.vt.vidtalk.ui.treasure.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.L;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.treasure.contract.TreasureContract;
import com.chat.vt.vidtalk.ui.treasure.entity.TreasureEntity;
import com.chat.vt.vidtalk.ui.treasure.presenter.TreasurePresenter;
import com.chat.vt.vidtalk.ui.treasure.utils.DialogUtil;
import com.wp.realtime.Util.TimeUtil;

public class TreasureActivity extends BaseActivity<TreasurePresenter> implements TreasureContract.View {

    @BindView(R.id.btn_join)
    TextView btnJoin;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.title_return_btn)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView tvTitle;
    @BindView(R.id.title_send_btn)
    TextView tvRecord;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Stays null until the first round arrives, and until then join taps do nothing.
     */
    TreasureEntity treasureEntity;

    /**
     * Never null once loadSuccess has run, because that method replaces a null result with an
     * empty entity.
     */
    ImitationDiamondEntity imitationDiamondEntity;

    private Time time;

    public static void launch(Context context){
        context.startActivity(new Intent(context,TreasureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("Lucky treasure");
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText("Winning record");
    }

    /**
     * Both requests run on every resume, not only on first start, so coming back from the payment
     * screen refreshes the round.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadProduct();
        presenter.getActivity();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so that no later tick writes to tvTime.
        if (time != null) time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.title_return_btn, R.id.btn_join ,R.id.title_send_btn })
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.title_send_btn: // 抽奖记录
                DialogUtil.createTreasureRecordDialog(this, new DialogUtils.OnClickListener(){
                    @Override
                    public void onCancelClick() {
                        DialogUtil.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                break;
            case R.id.title_return_btn://返回
                finish();
                break;
            case R.id.btn_join:// 参加
                if (treasureEntity==null) return;
                // Equal counts mean every seat is taken, since onSuccess clamps joinUsers to
                // peopleTotal. The user is told to wait for the next round instead of paying.
                if (treasureEntity.peopleTotal == treasureEntity.joinUsers) {
                    showErrorMsg("The next session will begin soon");
                    return;
                }
                // Payment opens only if at least one product has loaded, and always uses the first
                // one. Otherwise the tap does nothing.
                if(imitationDiamondEntity!=null && imitationDiamondEntity.getProductList()!=null && imitationDiamondEntity.getProductList().size()>0){
                    PayDialogActivity.jumpPayDialogActivity(
                            TreasureActivity.this,4,2,imitationDiamondEntity.getProductList().get(0));
                    overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(TreasureEntity entity) {
        if (entity == null) return;
        // A count above the total is clamped, e.g. 12 joined of 10 shows "people：10/10", and the
        // join check then treats the round as full.
        if (entity.joinUsers > entity.peopleTotal){
            entity.joinUsers = entity.peopleTotal;
        }
        treasureEntity = entity;
        // A null entity has already returned above.
        tvJoinNum.setText("people：" + entity.joinUsers + "/" + entity.peopleTotal);
        tvNumber.setText("No." + entity.deadline + " prize");
        L.e("xxx","---"+entity.countDown);
        // countDown is in seconds and is turned into milliseconds, e.g. 90 gives 90000. The
        // previous timer is cancelled first, so only one writes to tvTime.
        if (time != null) time.cancel();
        time = new Time(entity.countDown*1000L, tvTime);
        time.start();
        btnJoin.setText(entity.buy?"Buy Again":"Buy");
    }

    @Override
    public void loadSuccess(ImitationDiamondEntity entity) {
        imitationDiamondEntity = entity==null?new ImitationDiamondEntity():entity;
    }

    /**
     * Writes the remaining time as a clock string to its TextView on each tick, and all zeros when
     * it finishes.
     */
    class Time extends CountDownTimer {
        private TextView textView;

        public Time(long millisInFuture, TextView textView) {
            // Uses a 1000 ms interval, so the clock updates once per second.
            this(millisInFuture, 1000, textView);
        }

        Time(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String str = TimeUtil.toClock(millisUntilFinished);
            textView.setText(str);
        }

        @Override
        public void onFinish() {
            textView.setText("00:00:00");
        }
    }
}
