/*
 * Starts downloads through the FileDownloader library. downImg saves an image from url to path and
 * logs each listener stage. On completion it inserts the file into the MediaStore image collection
 * under its file name and broadcasts a media-scanner request. downloadVoice starts a download and
 * leaves all progress and completion handling to the caller's listener.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.FileNotFoundException;

public class FileDownloadUtils {

    private static String filePackagePath = Environment.getDataDirectory().getAbsolutePath();

    public static void downImg(String url, String path, final Context context) {
        // The large-file listener reports byte counts as long values; these counts are not used
        // here, and only the stage name is logged.
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    progress");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    paused");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    completed");

                        try {
                            // insertImage copies the downloaded file into the system image store.
                            // A missing file only prints the stack trace, and the scan broadcast
                            // below is still sent.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    task.getPath(), task.getFilename(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        //通知系统刷新数据库，刷新相册
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                        // Errors are only logged; the caller gets no signal that the download
                        // failed.
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    error      =    " + e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    warn");
                    }
                }).start();


    }

    public static void downloadVoice(String url, String path, FileDownloadListener fileDownloadListener) {
        // The caller supplies both the path and the listener, and receives every download event.
        FileDownloader.getImpl().create(url).setPath(path).setListener(fileDownloadListener
        ).start();
    }


}
