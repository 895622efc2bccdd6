/*
 * Shows the "pre_raw_List" extra in a ViewPager, one page per item. A separate selects list starts
 * as a copy of it. The check button toggles the current item in selects, and setView redraws the
 * counter, check icon and done label. Done returns the items still selected, in their original
 * order; back finishes without setting a result. The adapter reads preRawList, so pages never
 * disappear when an item is unselected.
 */
package com.chat.mediapicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.baselib.base.BaseActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.videovoice.activity.PlayMyVideoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the selected media; items can be unselected here. Done returns the remaining
 * selection under result code 19901026 as "select_result"; back leaves the selection unchanged.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callers match this code rather than RESULT_OK; TakePhotoActivity returns the same value.
     */
    private static final int RESULT_SELECT = 19901026;

    private ArrayList<Media> preRawList;
    private final ArrayList<Media> selects = new ArrayList<>();
    private int maxCount;
    private ViewPager viewPager;
    private TextView titleTv;
    private ImageView checkImg;
    private Button doneBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void init() {
        // A missing extra becomes an empty list, so the pager, title and buttons work with zero
        // pages.
        preRawList = getIntent().getParcelableArrayListExtra("pre_raw_List");
        if (preRawList == null) {
            preRawList = new ArrayList<>();
        }
        selects.addAll(preRawList);
        // Defaults to 40 when the caller gives no limit; here it appears only in the done label.
        maxCount = getIntent().getIntExtra("max_select_count", 40);

        viewPager = (ViewPager) findViewById(R.id.preview_pager);
        titleTv = (TextView) findViewById(R.id.preview_title_tv);
        checkImg = (ImageView) findViewById(R.id.preview_check_img);
        doneBtn = (Button) findViewById(R.id.preview_done_btn);
        findViewById(R.id.preview_back_btn).setOnClickListener(this);
        findViewById(R.id.preview_check_btn).setOnClickListener(this);
        doneBtn.setOnClickListener(this);

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setView(position);
            }
        });
        // ViewPager does not call onPageSelected for the first page, so the first state is drawn
        // by hand.
        setView(0);
    }

    @Override
    protected void loadData() {

    }

    @SuppressLint("SetTextI18n")
    private void setView(int position) {
        // With an empty list the title reads "0/0" rather than "1/0".
        titleTv.setText((preRawList.isEmpty() ? 0 : position + 1) + "/" + preRawList.size());
        // The empty check comes first because get(0) on an empty list would throw.
        boolean selected = !preRawList.isEmpty() && selects.contains(preRawList.get(position));
        checkImg.setImageResource(selected ? R.drawable.picker_check_selected : R.drawable.picker_check_normal);
        doneBtn.setText(getString(R.string.done) + "(" + selects.size() + "/" + maxCount + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.preview_back_btn) {
            finish();
        } else if (id == R.id.preview_check_btn) {
            if (preRawList.isEmpty()) {
                return;
            }
            int position = viewPager.getCurrentItem();
            Media media = preRawList.get(position);
            // Toggles by Media equality: an item found in selects is removed, otherwise appended,
            // so selects is in toggle order rather than page order.
            if (selects.contains(media)) {
                selects.remove(media);
            } else {
                selects.add(media);
            }
            setView(position);
        } else if (id == R.id.preview_done_btn) {
            // Pressing done with nothing selected only shows a toast; the screen stays open.
            if (selects.isEmpty()) {
                Toast.makeText(this, getString(R.string.select_null), Toast.LENGTH_SHORT).show();
                return;
            }
            // Kept in the order they were first chosen.
            ArrayList<Media> result = new ArrayList<>();
            // Walking preRawList rather than selects gives page order. If item 1 is unselected and
            // then selected again, it still comes before item 2.
            for (Media media : preRawList) {
                if (selects.contains(media)) {
                    result.add(media);
                }
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("select_result", result);
            setResult(RESULT_SELECT, intent);
            finish();
        }
    }

    /**
     * One full-screen picture per selected item; a video page opens the player when tapped.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return preRawList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Media media = preRawList.get(position);
            ImageView imageView = new ImageView(PreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PreviewActivity.this)
                    .load(new File(media.path))
                    .apply(new RequestOptions().fitCenter())
                    .into(imageView);
            // Only video pages get a click listener; a tap opens PlayMyVideoActivity on the file
            // path.
            if (media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                imageView.setOnClickListener(v -> PlayMyVideoActivity.jumpPlayMyVideoActivity(PreviewActivity.this, media.path));
            }
            // The page must be added to the container here; the returned view is the key that
            // isViewFromObject compares against.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Cancels any pending Glide load for the page before removing it, so a late result is
            // not drawn into a discarded view.
            Glide.with(PreviewActivity.this).clear(view);
            container.removeView(view);
        }
    }
}
