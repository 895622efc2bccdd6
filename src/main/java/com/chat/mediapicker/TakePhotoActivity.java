/*
 * Has the camera app write a new JPEG into the app's external Pictures folder through a
 * FileProvider Uri. The file then either goes to ClipActivity for cropping or is returned
 * directly. photoPath is kept in the instance state, so a recreation while the camera is open
 * neither relaunches the camera nor loses the file. Any cancel or failure finishes without setting
 * a result; success returns a single Media.
 */
package com.chat.mediapicker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.L;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Takes one photo with the camera app and, when "tailor" is set (the default), crops it square.
 * The photo is returned under result code 19901026 as a one-item "select_result" list.
 */
public class TakePhotoActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_CLIP = 102;
    private static final int RESULT_SELECT = 19901026;

    /**
     * The file the camera writes to; kept across a recreation while the camera is open.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate runs, so photoPath already holds the saved value
            // during it.
            photoPath = savedInstanceState.getString("photo_path");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void init() {
        if (photoPath == null) {
            startCamera();
        }
    }

    @Override
    protected void loadData() {

    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles ACTION_IMAGE_CAPTURE, starting the intent would throw, so
        // the screen closes instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            L.e(TakePhotoActivity.class, "no camera app");
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            finish();
            return;
        }
        // Locale.US keeps the digits in the file name ASCII whatever the device language is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + timeStamp + ".jpg");
        photoPath = file.getAbsolutePath();
        // The authority is the package name plus ".dmc" and must match a FileProvider declared for
        // this app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".dmc", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write to, and read, the content Uri passed in
        // EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Older systems do not pass EXTRA_OUTPUT grants on by themselves.
            List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : infos) {
                grantUriPermission(info.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            File file = photoPath == null ? null : new File(photoPath);
            // A cancelled capture or an empty file is deleted before closing. length() also
            // returns 0 when the camera never created the file.
            if (resultCode != RESULT_OK || file == null || file.length() == 0) {
                if (file != null) {
                    file.delete();
                }
                finish();
                return;
            }
            // Makes the new photo visible to the gallery and to the picker's loaders.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{photoPath}, null, null);
            // "tailor" defaults to true, so callers must pass false to skip the square crop.
            if (getIntent().getBooleanExtra("tailor", true)) {
                ClipActivity.jumpClipActivity(this, REQUEST_CLIP, photoPath);
            } else {
                done(file);
            }
        } else if (requestCode == REQUEST_CLIP) {
            // ClipActivity returns a file Uri, so getPath gives the crop's path directly; the
            // original camera file stays where it is.
            if (resultCode == RESULT_OK && data != null && data.getData() != null && data.getData().getPath() != null) {
                done(new File(data.getData().getPath()));
            } else {
                finish();
            }
        }
    }

    private void done(File file) {
        ArrayList<Media> result = new ArrayList<>();
        File parent = file.getParentFile();
        // lastModified is in milliseconds and is divided by 1000 to give seconds, so 1500 ms
        // becomes 1. The parent folder name is passed last, or an empty string when the file has
        // no parent.
        result.add(new Media(file.getPath(), file.getName(), file.lastModified() / 1000, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                file.length(), 0, parent == null ? "" : parent.getName()));
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", result);
        setResult(RESULT_SELECT, intent);
        finish();
    }
}
