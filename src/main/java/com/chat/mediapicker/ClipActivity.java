/*
 * Loads one local image from the "path" extra into ClipViewLayout. On the post button it takes the
 * clipped bitmap, writes it as a JPEG and returns its file Uri. Every failure along the way (no
 * path, no bitmap, no written file) finishes with RESULT_CANCELED, so callers only read data on
 * RESULT_OK.
 */
package com.chat.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.MyTextView;
import com.chat.mediapicker.view.ClipViewLayout;
import com.chat.vt.vidtalk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a square out of one picture. The result is RESULT_OK with the cropped file's Uri as the
 * intent data; cancelling returns RESULT_CANCELED.
 */
public class ClipActivity extends BaseActivity {

    @BindView(R.id.clip_clip_view)
    ClipViewLayout clipView;
    @BindView(R.id.clip_cancel_btn)
    TextView clipCancelBtn;
    @BindView(R.id.clip_post_btn)
    MyTextView clipPostBtn;

    /**
     * @param path local file of the picture to crop
     */
    public static void jumpClipActivity(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(activity, ClipActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip;
    }

    @Override
    protected void init() {
        String path = getIntent().getStringExtra("path");
        // With no path there is nothing to show; finishing here leaves the default result,
        // RESULT_CANCELED.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        clipView.setImageSrc(Uri.fromFile(new File(path)));
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.clip_cancel_btn, R.id.clip_post_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clip_cancel_btn) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.clip_post_btn) {
            Bitmap bitmap = clipView.clip();
            if (bitmap == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            File file = saveBitmap(bitmap);
            // Recycled as soon as compress has written it out; the bitmap must not be used after
            // this.
            bitmap.recycle();
            if (file == null) {
                setResult(RESULT_CANCELED);
            } else {
                Intent intent = new Intent();
                // A file Uri, so the caller can read the path straight from it.
                intent.setData(Uri.fromFile(file));
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Writes the crop as a JPEG into the clip folder (or the app's own picture folder when that
     * cannot be written), or returns null on failure.
     */
    private File saveBitmap(Bitmap bitmap) {
        File dir = new File(FileUtils.getClipImagesPath());
        // Falls back when the clip folder is missing and cannot be created, or exists but is not
        // writable. && binds tighter than ||, so canWrite is checked whenever the folder exists or
        // was just made.
        if (!dir.isDirectory() && !dir.mkdirs() || !dir.canWrite()) {
            dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // getExternalFilesDir returns null when shared storage is unavailable, so the
                // internal cache is the last choice.
                dir = getCacheDir();
            }
        }
        // The millisecond timestamp gives each crop its own file name.
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100. Only an IOException from opening or flushing the stream makes
            // this method return null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            L.e(ClipActivity.class, "save clip failed  =  " + e.getMessage());
            return null;
        } finally {
            // Closed in finally on both paths. A close error is ignored because the data was
            // already flushed, or the method is already returning null.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
