/*
 * Lets the user pick images, videos or both from device storage and returns the picks to the
 * caller as a "select_result" list of Media. init wires the views, builds the grid and folder
 * adapters, and then starts a loader chosen by the "select_mode" extra once READ_EXTERNAL_STORAGE
 * is granted. Folders arrive through onData or an UpdateImageEvent, and the first folder fills the
 * grid. Taps send single-image picks to cropping or an immediate return, videos to playback, and
 * the item with id -1 to the camera screen. Results from the preview, camera and crop screens come
 * back through onActivityResult and end in done or result, which set result code 200 and finish.
 */
package com.chat.mediapicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.mediapicker.adapter.FolderAdapter;
import com.chat.mediapicker.adapter.MediaGridAdapter;
import com.chat.mediapicker.adapter.SpacingDecoration;
import com.chat.mediapicker.data.DataCallback;
import com.chat.mediapicker.data.ImageLoader;
import com.chat.mediapicker.data.MediaLoader;
import com.chat.mediapicker.data.VideoLoader;
import com.chat.mediapicker.entity.Folder;
import com.chat.mediapicker.entity.Media;
import com.chat.mediapicker.entity.event.UpdateImageEvent;
import com.chat.mediapicker.utils.ScreenUtils;
import com.chat.vt.vidtalk.ui.videovoice.activity.PlayMyVideoActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择页
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PickerActivity extends BaseActivity implements DataCallback, View.OnClickListener {
    TextView countersignBtn;
    RecyclerView recyclerView;
    Button category_btn;
    Button preview;
    Button done;
    Uri uriForFile;
    MediaGridAdapter gridAdapter;
    ListPopupWindow mFolderPopupWindow;
    Intent argsIntent;
    private FolderAdapter mFolderAdapter;
    /**
     * Holds the temporary JPEG made in init; it stays null if createImageFile threw.
     */
    File mTmpFile = null;

    /**
     * @param isClip  true 照片裁剪
     */
    public static void jumpPickerActivity(Activity context, boolean isClip) {
        Intent intent = new Intent(context, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", 188743680L);
        // Mode 100 selects ImageLoader, and a count of 1 with mode 100 hides the next button and
        // makes a tap crop or return at once (see setView). The caller's onActivityResult should
        // match request code 200.
        intent.putExtra("max_select_count", 1);
        intent.putExtra("tailor", isClip);
        context.startActivityForResult(intent, 200);
    }
    @Override
    protected int getLayoutId() {
        // Registers for UpdateImageEvent delivery to updateImage; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return com.chat.vt.vidtalk.R.layout.activity_picker;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // This must be set first, because setTitleBar, createAdapter and getMediaData all read
        // extras from argsIntent.
        argsIntent = getIntent();
        recyclerView = (RecyclerView) findViewById(com.chat.vt.vidtalk.R.id.recycler_view);
        findViewById(com.chat.vt.vidtalk.R.id.btn_back).setOnClickListener(this);
        setTitleBar();

        done=(Button)findViewById(com.chat.vt.vidtalk.R.id.done);
        countersignBtn = (TextView) findViewById(com.chat.vt.vidtalk.R.id.countersign_btn);
        category_btn = (Button) findViewById(com.chat.vt.vidtalk.R.id.category_btn);
        preview = (Button) findViewById(com.chat.vt.vidtalk.R.id.preview);
        done.setOnClickListener(this);
        category_btn.setOnClickListener(this);
        countersignBtn.setOnClickListener(this);
        preview.setOnClickListener(this);
        countersignBtn.setClickable(false);
        // The order matters. countersignBtn must already be found, because createAdapter may hide
        // it. Both adapters must exist before getMediaData, since the loader callback onData
        // writes into gridAdapter and mFolderAdapter.
        createAdapter();
        createFolderAdapter();
        getMediaData();

        // If the temp file can't be created, the failure is only printed; init still completes and
        // mTmpFile stays null.
        try {
            mTmpFile =  createImageFile();
            long length =mTmpFile.length();
            L.e(TakePhotoActivity.class, "length  =  " +length);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    private File createImageFile() throws IOException {
        // 创建图像文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is the app-specific external pictures directory. It is null when shared storage is
        // unavailable, and createTempFile then falls back to the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, /* 前缀 */
                ".jpg", /* 后缀 */
                storageDir /* 文件夹 */
        );
    }
    public void setTitleBar() {
        // A missing extra defaults to 101, the mode that loads with MediaLoader. Any value other
        // than 100, 101 or 102 leaves the title unchanged.
        int type = argsIntent.getIntExtra("select_mode", 101);
        if (type == 101) {
            ((TextView) findViewById(com.chat.vt.vidtalk.R.id.bar_title)).setText(getString(com.wp.wpim.R.string.select_title));
        } else if (type == 100) {
            ((TextView) findViewById(com.chat.vt.vidtalk.R.id.bar_title)).setText(getString(com.wp.wpim.R.string.select_image_title));
        } else if (type == 102) {
            ((TextView) findViewById(com.chat.vt.vidtalk.R.id.bar_title)).setText(getString(com.wp.wpim.R.string.select_video_title));
        }
    }

    void createAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, PickerConfig.GridSpanCount);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerUtils.addOnScrollListener(recyclerView,this);
        // The same span count goes to the layout manager and to SpacingDecoration, so the gaps
        // line up with the columns.
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount, PickerConfig.GridSpace));
        recyclerView.setHasFixedSize(true);
        ArrayList<Media> selectedList = new ArrayList<>();
        // This is null when the caller passes no "default_list", as jumpPickerActivity does.
        ArrayList<Media> defaultList = argsIntent.getParcelableArrayListExtra("default_list");
        // These defaults (40 and 101) are repeated at every later read of the same extras and must
        // stay in step.
        int maxCount = argsIntent.getIntExtra("max_select_count", 40);
        long maxSize = argsIntent.getLongExtra("max_select_size", 188743680L);
        int mimeType = argsIntent.getIntExtra("select_mode", 101);
        gridAdapter = new MediaGridAdapter(selectedList, this, defaultList, maxCount, maxSize, mimeType);
        recyclerView.setAdapter(gridAdapter);
        // With one image allowed, a tap already ends the pick in setView, so the next button has
        // nothing to do.
        if (maxCount == 1 && mimeType == 100) {
            countersignBtn.setVisibility(View.GONE);
        }
    }

    void createFolderAdapter() {
        ArrayList<Folder> folders = new ArrayList<>();
        mFolderAdapter = new FolderAdapter(folders, this);
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(mFolderAdapter);
        // The height is 60% of the screen, truncated by the int cast; for example, 1920 px gives
        // 1152 px.
        mFolderPopupWindow.setHeight((int) (ScreenUtils.getScreenHeight(this) * 0.6));
        mFolderPopupWindow.setAnchorView(findViewById(com.chat.vt.vidtalk.R.id.footer));
        mFolderPopupWindow.setModal(true);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection index must be set first, because getSelectMedias on the folder
                // adapter returns the media of the chosen folder, and the grid is then refilled
                // with them.
                mFolderAdapter.setSelectIndex(position);
                category_btn.setText(mFolderAdapter.getItem(position).name);
                gridAdapter.updateAdapter(mFolderAdapter.getSelectMedias());
                mFolderPopupWindow.dismiss();
            }
        });
    }

    //获取资源数据
    @AfterPermissionGranted(119)
    void getMediaData() {
        // When the permission is held, the mode itself is the loader id, so each mode uses its own
        // loader; an unknown mode starts none. When it is missing, the request uses code 119.
        // onRequestPermissionsResult forwards the answer, and @AfterPermissionGranted(119) reruns
        // this method once the permission is granted.
        boolean perCrameAudio = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (perCrameAudio) {
            int loaderType = argsIntent.getIntExtra("select_mode", 101);
            if (loaderType == 101) {
                getLoaderManager().initLoader(loaderType, null, new MediaLoader(this, this));
            } else if (loaderType == 100) {
                getLoaderManager().initLoader(loaderType, null, new ImageLoader(this, this));
            } else if (loaderType == 102) {
                getLoaderManager().initLoader(loaderType, null, new VideoLoader(this, this));
            }
        } else {
            EasyPermissions.requestPermissions(PickerActivity.this, getString(com.wp.wpim.R.string.read_external_storage), 119, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    //刷新界面
    @Override
    public void onData(ArrayList<Folder> list) {
        // This expects at least one folder: the first goes into the grid and names category_btn,
        // and the whole list feeds the popup.
        setView(list);
        category_btn.setText(list.get(0).name);
        mFolderAdapter.updateAdapter(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(UpdateImageEvent updateImageEvent) {
        // Does the same refresh as onData for folder lists posted on EventBus; delivery on the
        // main thread lets it touch views.
        L.i(PickerActivity.class,"list size is  =  "+updateImageEvent.list);
        setView(updateImageEvent.list);
        category_btn.setText(updateImageEvent.list.get(0).name);
        mFolderAdapter.updateAdapter(updateImageEvent.list);
    }

    void setView(ArrayList<Folder> list) {
        // Each call replaces the grid contents with the first folder's media and installs a fresh
        // click listener.
        gridAdapter.updateAdapter(list.get(0).getMedias());
        setButtonText();
        gridAdapter.setOnItemClickListener(new MediaGridAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Media media, ArrayList<Media> selectList) {
                // An id of -1 marks the camera entry. Once CAMERA permission is granted,
                // TakePhotoActivity starts with the crop flag, and its answer returns under
                // request code 200. If permission is denied, nothing happens.
                if (media.id == -1) {
                    requestPermisssion(new IPermissionListener() {
                        @Override
                        public void onGranted() {
                            Intent takePhotoIntent = new Intent(PickerActivity.this, TakePhotoActivity.class);
                            takePhotoIntent.putExtra("tailor",getIntent().getBooleanExtra("tailor", true));
                            startActivityForResult(takePhotoIntent,200);
                        }
                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    int maxCount = argsIntent.getIntExtra("max_select_count", 40);
                    int mimeType = argsIntent.getIntExtra("select_mode", 101);
                    // In single-image mode, "tailor" (true when absent) sends the path to
                    // ClipActivity under request 102, which is handled in onActivityResult;
                    // otherwise the one media is returned at once. In video mode a tap opens
                    // playback, and in any other mode a tap does nothing here.
                    if (maxCount == 1 && mimeType == 100) {
                        if (getIntent().getBooleanExtra("tailor", true)) {
                            ClipActivity.jumpClipActivity(PickerActivity.this, 102, media.path);
                        } else {
                            ArrayList<Media> result = new ArrayList<>();
                            result.add(media);
                            done(result);
                        }
                    } else if (mimeType == 102) {
                        PlayMyVideoActivity.jumpPlayMyVideoActivity(PickerActivity.this, media.path);
                    }
                }
            }
            @Override
            public void onSelectClick() {
                // Runs when the selection changes, so the counts on the buttons stay current.
                setButtonText();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    void setButtonText() {
        int maxCount = argsIntent.getIntExtra("max_select_count", 40);
        int selectCount = gridAdapter.getSelectMedias().size();
        // For example, with a limit of 9 and 3 selected, the buttons read next(3), done(3/9) and
        // preview(3), and next is orange and clickable. With 0 selected, next is grey, unclickable
        // and has no count.
        if (selectCount != 0) {
            countersignBtn.setTextColor(getResources().getColor(com.chat.mall.R.color.orange_f90));
            if (selectCount == 1) {
                countersignBtn.setText(getString(com.wp.wpim.R.string.next));
            } else {
                countersignBtn.setText(getString(com.wp.wpim.R.string.next) + "(" + selectCount + ")");
            }
            countersignBtn.setClickable(true);
        } else {
            countersignBtn.setTextColor(getResources().getColor(com.chat.mall.R.color.gray_999));
            countersignBtn.setText(getString(com.wp.wpim.R.string.next));
            countersignBtn.setClickable(false);
        }
        done.setText(getString(com.wp.wpim.R.string.done) + "(" + gridAdapter.getSelectMedias().size() + "/" + maxCount + ")");
        preview.setText(getString(com.wp.wpim.R.string.preview) + "(" + gridAdapter.getSelectMedias().size() + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.chat.vt.vidtalk.R.id.btn_back) {
            finish();
        } else if (id == com.chat.vt.vidtalk.R.id.category_btn) {
            // The same button both opens and closes the folder list.
            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            } else {
                mFolderPopupWindow.show();
            }
        } else if (id == com.chat.vt.vidtalk.R.id.done) {
            done(gridAdapter.getSelectMedias());
        } else if (id == com.chat.vt.vidtalk.R.id.preview) {
            // Preview needs at least one selected item; otherwise only a toast is shown.
            if (gridAdapter.getSelectMedias().size() <= 0) {
                Toast.makeText(this, getString(com.wp.wpim.R.string.select_null), Toast.LENGTH_SHORT).show();
                return;
            }
            // The preview screen gets the selection and the limit under request 200, and its
            // answer is handled in onActivityResult.
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("max_select_count", argsIntent.getIntExtra("max_select_count", 40));
            intent.putExtra("pre_raw_List", gridAdapter.getSelectMedias());
            startActivityForResult(intent, 200);
        } else if (id == com.chat.vt.vidtalk.R.id.countersign_btn) {
            done(gridAdapter.getSelectMedias());
        }
    }

    /**
     * The result code is 200, not RESULT_OK, so callers must check for 200 and read
     * "select_result".
     */
    public void done(ArrayList<Media> result) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", result);
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Glide's memory cache is cleared before super.onDestroy runs.
        GlideUtils.clearMemory(PickerActivity.this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted(119) rerun of
        // getMediaData.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 covers the preview and camera screens; only result code 19901026 counts as a
        // finished pick, and its list is passed straight back. Request 102 is the crop screen,
        // whose data Uri is turned into a file path.
        if (requestCode == 200 && resultCode == 19901026) {
            done(data.getParcelableArrayListExtra("select_result"));
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ArrayList<Media> selectedList = new ArrayList<>();
            String path = getRealPathFromURI(this, data.getData());
            L.e(PickerActivity.class,"简易版path  =  "+path);
            result(selectedList,path);
        }
    }
    public void result(ArrayList<Media> selectedList,String path) {
        File file = new File(path);
        // Only the path, name and size come from the file; the other Media fields are fixed
        // values. After that, the result is returned the same way as in done.
        Media media = new Media(file.getPath(), file.getName(), 0L, 1, file.length(), 0, "");
        selectedList.add(media);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", selectedList);
        setResult(200, intent);
        finish();
    }
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // Only the first row is read, and the cursor is closed before the path is returned.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String mPath =  cursor.getString(idx);
            cursor.close();
            return mPath;
        }
    }
}
