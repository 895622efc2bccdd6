/*
 * Shows a waiting screen with a tag cloud and an "In the match" label whose trailing dots cycle
 * once a second. loadData gives the list to the adapter, attaches the adapter to the tag cloud,
 * starts the dot animation and posts matchRunnable on the handler five seconds later. Both buttons
 * close the screen, and btn_match first removes the pending runnable. onDestroy stops the
 * animator.
 */
package com.chat.vt.vidtalk.ui.fate.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.fate.adapter.ViewTagsAdapter;
import com.chat.vt.vidtalk.ui.fate.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

public class StartMatchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.btn_match)
    TextView btnMatch;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tag_cloud)
    TagCloudView tagCloudView;
    ValueAnimator valueAnimator;
    private ViewTagsAdapter viewTagsAdapter;

    List<String> list = new ArrayList<>();
    private Handler handler;

    {
        // new Handler() binds to the looper of the thread that constructs the activity.
        handler=new Handler();
    }
    Runnable matchRunnable =new Runnable() {
        @Override
        public void run() {

        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StartMatchActivity.class));
    }

    @Override
    protected void init() {
        // The adapter is given the same list instance that loadData passes to setList.
        viewTagsAdapter = new ViewTagsAdapter(list);
    }

    @Override
    protected void loadData() {
        viewTagsAdapter.setList(list);
        tagCloudView.setAdapter(viewTagsAdapter);
        tagCloudView.setDelaytime(1);
        changeTv();
        // 5 * 1000 ms is a five-second delay.
        handler.postDelayed(matchRunnable,5*1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_match;
    }


    @OnClick({R.id.iv_back, R.id.btn_match})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_match:
                // Removing the runnable before finishing keeps it from running after the screen
                // closes.
                handler.removeCallbacks(matchRunnable);
                finish();
                break;
        }
    }





    /**
     * Each frame is five characters wide, so the label length stays the same while the dots
     * change.
     */
    String[] scoreText = {".    ", ". .  ", ". . ."};

    /**
     * Animates an int from 0 to 3 over 1000 ms and repeats indefinitely (-1 is
     * ValueAnimator.INFINITE). The modulo keeps the index in range: a value of 3 maps to 3 % 3 =
     * 0, the one-dot frame.
     */
    public void changeTv() {
        // The animator is built once, so a repeated call only restarts it.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            valueAnimator.setRepeatCount(-1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    tvLoading.setText("In the match" + scoreText[value % scoreText.length]);
                }

            });

        }
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener and cancelling stops further writes to tvLoading once the activity
        // is destroyed.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        super.onDestroy();
    }
}
