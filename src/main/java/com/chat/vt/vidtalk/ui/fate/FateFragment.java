/*
 * Drives a matching screen with three horizontal photo strips, a drifting online-count label, two
 * swinging background images and a match button. loadData asks the presenter for images, and
 * onSuccess fills the three lists, rebuilds the strips at the fast setting, and starts the count
 * ticker and the background rotation. Pressing match asks for the camera permission, then shows an
 * animated waiting label and, after three seconds, opens MatchSuccessActivity with list1. One
 * Handler carries both the ticker and the delayed launch, and stopMatch, onStop and
 * onHiddenChanged remove them, so hiding or leaving the screen cancels a pending launch.
 */
package com.chat.vt.vidtalk.ui.fate;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.fate.activity.MatchSuccessActivity;
import com.chat.vt.vidtalk.ui.fate.adapter.PhotoAdapter;
import com.chat.vt.vidtalk.ui.fate.contract.FateContract;
import com.chat.vt.vidtalk.ui.fate.entity.MatchEntity;
import com.chat.vt.vidtalk.ui.fate.presenter.FatePresenter;
import com.chat.vt.vidtalk.ui.fate.view.ScollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FateFragment extends BaseFragment<FatePresenter> implements FateContract.View {
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    @BindView(R.id.btn_match)
    TextView btnMatch;
    @BindView(R.id.frame_start_match)
    FrameLayout frameMatch;
    @BindView(R.id.btn_match_cancel)
    TextView btnMatchCancel;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_online_num)
    TextView tvNum;
    @BindView(R.id.bg_anim)
    ImageView bgAnim1;
    @BindView(R.id.bg_anim2)
    ImageView bgAnim2;
    ScollLinearLayoutManager linearLayoutManager1;
    ScollLinearLayoutManager linearLayoutManager2;
    ScollLinearLayoutManager linearLayoutManager3;
    PhotoAdapter photoAdapter1;
    PhotoAdapter photoAdapter2;
    PhotoAdapter photoAdapter3;
    /**
     * Created once in init and handed to the adapters, so onSuccess refills them in place rather
     * than replacing them.
     */
    List<MatchEntity> list1;
    List<MatchEntity> list2;
    List<MatchEntity> list3;
    int num = 1000;
    Handler handler = new Handler();
    /**
     * Number of ticker runs so far; every fifth one sets a longer pause.
     */
    int count = 0;
    /**
     * nextInt() can be negative, so the step nextInt() % 51 lies in -50..50, and a count that
     * falls under 500 is reset to 999. Runs 1 to 4 reschedule after 200 ms and run 5 after 3000
     * ms, so the label changes in bursts of five with a three-second pause.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Random random = new Random();
            num += random.nextInt() % 51;
            if (num < 500) {
                num = 999;
            }
            tvNum.setText("" + num);
            count++;
            if (count > 0 && count % 5 == 0) {
                handler.postDelayed(this, 3000);
            } else {
                handler.postDelayed(this, 200);
            }
        }
    };
    /**
     * Runs only if still posted three seconds after startMatch; stopMatch removes it first.
     */
    Runnable matchRunnable = new Runnable() {
        @Override
        public void run() {
            MatchSuccessActivity.launch(getActivity(), list1);
        }
    };
    /**
     * Dot frames for the waiting label, padded to equal width so the text length stays the same as
     * the dots change.
     */
    String[] scoreText = {".    ", ". .  ", ". . ."};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fate;
    }

    @Override
    protected void init() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
        tvNum.setText("" + num);
        // The result comes back through onSuccess, which builds the strips.
        presenter.loadImage(20, 1);

    }

    /**
     * Replaces all three layout managers and adapters. isFast picks setSpeedSlow(120) for every
     * strip, otherwise 5000. The lists stay the same objects, so only the adapters are new.
     */
    public void changeManager(boolean isFast) {
        if (isFast) {
            linearLayoutManager1 = new ScollLinearLayoutManager(getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager1.setSpeedSlow(120);

            linearLayoutManager2 = new ScollLinearLayoutManager(getContext());
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager2.setSpeedSlow(120);

            linearLayoutManager3 = new ScollLinearLayoutManager(getContext());
            linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager3.setSpeedSlow(120);
            recyclerView1.setLayoutManager(linearLayoutManager1);
            recyclerView2.setLayoutManager(linearLayoutManager2);
            recyclerView3.setLayoutManager(linearLayoutManager3);
        } else {
            linearLayoutManager1 = new ScollLinearLayoutManager(getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager1.setSpeedSlow(5000);

            linearLayoutManager2 = new ScollLinearLayoutManager(getContext());
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager2.setSpeedSlow(5000);

            linearLayoutManager3 = new ScollLinearLayoutManager(getContext());
            linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager3.setSpeedSlow(5000);
            recyclerView1.setLayoutManager(linearLayoutManager1);
            recyclerView2.setLayoutManager(linearLayoutManager2);
            recyclerView3.setLayoutManager(linearLayoutManager3);
        }
        photoAdapter1 = new PhotoAdapter(getActivity(), list1);
        photoAdapter2 = new PhotoAdapter(getActivity(), list2);
        photoAdapter3 = new PhotoAdapter(getActivity(), list3);
        recyclerView1.setAdapter(photoAdapter1);
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView3.setAdapter(photoAdapter3);
        // Far target positions request long smooth scrolls. Strip 2 is first placed at
        // Integer.MAX_VALUE / 2 and then scrolled toward 0, the opposite way from strips 1 and 3.
        recyclerView1.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        recyclerView2.scrollToPosition(Integer.MAX_VALUE / 2);
        recyclerView2.smoothScrollToPosition(0);
        recyclerView3.smoothScrollToPosition(Integer.MAX_VALUE / 5);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding swaps the strips to the 5000 setting and stops the ticker, any pending launch and
        // the waiting state. Showing again reloads images, and onSuccess then restarts everything.
        if (hidden) {
            changeManager(false);
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(matchRunnable);
            stopMatch();
        } else {
            presenter.loadImage(20, 1);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopMatch also removes the ticker, so the count stops changing until the next onSuccess.
        stopMatch();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    @OnClick({R.id.btn_match, R.id.btn_match_cancel})
    public void OnClickedView(View view) {
        switch (view.getId()) {
            case R.id.btn_match:
                // isStart blocks a second permission request and a second delayed launch while one
                // is pending.
                if (!isStart) {
                    requestPermisssion(new IPermissionListener() {
                        @Override
                        public void onGranted() {
                            startMatch();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
            case R.id.btn_match_cancel:
                stopMatch();
                break;
        }
    }

    @Override
    public void onSuccess(List<MatchEntity> entities) {
        list1.clear();
        list2.clear();
        list3.clear();
        list1.addAll(entities);
        // Reverses the caller's list itself after list1 has copied it, so list1 keeps the received
        // order while list2 and list3 get it backwards.
        Collections.reverse(entities);
        list2.addAll(entities);
        list3.addAll(entities);
        changeManager(true);
        // The first count change comes 100 ms after the data arrives.
        handler.postDelayed(runnable, 100);
        bgAnim();
    }

    public void bgAnim() {
        // The four-float constructor uses absolute pixel pivots: bgAnim1 swings from -90 to 90
        // degrees around (100, 500) and bgAnim2 from 90 to 270 around (500, 300). Each sweep takes
        // 25 s at a linear rate and reverses forever.
        RotateAnimation rotateAnimation = new RotateAnimation(-90, 90, 100, 500);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setRepeatMode(RotateAnimation.REVERSE);
        rotateAnimation.setDuration(25000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        bgAnim1.setAnimation(rotateAnimation);
        RotateAnimation rotateAnimation2 = new RotateAnimation(90, 270, 500, 300);
        rotateAnimation2.setInterpolator(linearInterpolator);
        rotateAnimation2.setRepeatMode(RotateAnimation.REVERSE);
        rotateAnimation2.setDuration(25000);
        rotateAnimation2.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation2.setFillAfter(true);
        rotateAnimation2.setStartOffset(10);
        bgAnim2.setAnimation(rotateAnimation2);
    }
    ValueAnimator valueAnimator;
    public void changeTv(){
        // Built once and reused, so repeated matches share one animator and listener.
        if(valueAnimator==null){
            valueAnimator = ValueAnimator.ofInt(0,3).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofInt(0, 3) can deliver 3, which % 3 maps back to frame 0; 0, 1 and 2 pick
                    // the one-, two- and three-dot frames.
                    int value = (int) animation.getAnimatedValue();
                    tvLoading.setText("In the match" + scoreText[value % scoreText.length]);

                }
            });
        }
        valueAnimator.start();
    }
    private boolean isStart;
    public void startMatch() {
        isStart=true;
        frameMatch.setVisibility(View.INVISIBLE);
        btnMatchCancel.setVisibility(View.VISIBLE);
        changeTv();
        // The launch is delayed three seconds, and cancel removes it before it runs.
        handler.postDelayed(matchRunnable, 3000);
    }

    /**
     * Works when no match is running: a null animator is skipped, and removing runnables that were
     * never posted has no effect.
     */
    public void stopMatch() {
        if(valueAnimator!=null){
            valueAnimator.cancel();
        }
        isStart=false;
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(matchRunnable);
        tvLoading.setText(getResources().getString(R.string.match_find_text));
        frameMatch.setVisibility(View.VISIBLE);
        btnMatchCancel.setVisibility(View.INVISIBLE);
    }
}
