/*
 * Overrides setUrl to remember the caller's address. Overrides start to choose, just before
 * playback, between that address and a cache file named by the MD5 hex of the address in the
 * "video-cache" folder under the app cache directory. When that file is missing or empty, the
 * video plays from the network while a FileDownloader task writes to the file, so a later start
 * finds it. cacheEnabled is read only in start, so the choice is made anew on every start call.
 */
package com.chat.vt.vidtalk.view.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A video view that can keep network videos on disk. With the cache on, start() plays the stored
 * copy of the current address when there is one; otherwise it plays from the network and stores
 * the video in the background for the next time. Local paths are played as they are.
 */
public class CacheIjkPlayerView extends IjkVideoView {
    private static final String CACHE_DIR = "video-cache";

    private boolean cacheEnabled;
    /**
     * The address exactly as the caller gave it; super may hold the cache path instead, so start
     * always decides from this field.
     */
    private String url;

    public CacheIjkPlayerView(Context context) {
        super(context);
    }

    public CacheIjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheIjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns the disk cache on or off; it takes effect at the next start().
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        super.setUrl(url);
    }

    @Override
    public void start() {
        if (cacheEnabled && isNetworkUrl(url)) {
            File cached = getCacheFile(url);
            // A zero-length file counts as not cached and is downloaded again.
            if (cached.isFile() && cached.length() > 0) {
                super.setUrl(cached.getAbsolutePath());
            } else {
                super.setUrl(url);
                // Playback streams from the network while the download runs beside it.
                download(url, cached);
            }
        } else {
            // Local paths, null and addresses that are not http or https go to the player
            // unchanged.
            super.setUrl(url);
        }
        super.start();
    }

    private static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private File getCacheFile(String url) {
        File dir = new File(getContext().getCacheDir(), CACHE_DIR);
        // The MD5 hex gives each address a fixed 32-character file name, so the same address maps
        // to the same file on every start.
        return new File(dir, md5(url));
    }

    /**
     * Stores the video at path; the downloader writes to a temporary file and renames it when
     * complete, so a half-written copy is never played.
     */
    private static void download(String url, File target) {
        File dir = target.getParentFile();
        // If the folder cannot be created, no download starts and playback simply continues from
        // the network.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        FileDownloader.getImpl().create(url)
                .setPath(target.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed copy is dropped; the next start() plays from the network again.
                        new File(task.getPath()).delete();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as two unsigned hex digits: 15 gives "0f" and -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // If MD5 or UTF-8 is unavailable, the decimal hash code of the address is used as the
            // file name; it is still the same for the same address.
            return String.valueOf(text.hashCode());
        }
    }
}
