/*
 * Voice playback widget with a play/pause status icon, one of three wave images chosen by
 * duration, and a seconds counter. The constructors inflate the layout; setTime must then be
 * called to store the duration, show the matching wave image and load its AnimationDrawable,
 * because the animation and counter code do nothing while anim is null. startVoice plays a local
 * path, a cached or freshly downloaded URL, or an int resource, starts the animation and posts a
 * one-second tick to TimeHandler. TimeHandler counts up until it reaches the duration, then
 * releases the player and resets the view.
 */
package com.chat.vt.vidtalk.view.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.utils.FileDownloadUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

public class PlayVoiceProgress extends FrameLayout {

    private ImageView playVoiceStatusImg;
    private ImageView playVoice1, playVoice2, playVoice3;

    /**
     * Whichever of the three wave images setTime made visible; it carries the current animation as
     * its background.
     */
    private ImageView showImg;

    private TextView playVoiceTime;

    private int second;
    /**
     * Seconds elapsed in the current playback, reset to 0 by startAnim and again when TimeHandler
     * ends playback.
     */
    private int nowSecond = 0;

    private AnimationDrawable anim;

    private Context context;

    /**
     * Bound to the looper of the thread that constructs the view, normally the UI thread, so tick
     * handling may update the text view.
     */
    private TimeHandler timeHandler = new TimeHandler();

    public PlayVoiceProgress(Context context) {
        super(context);
        init(context);
    }

    public PlayVoiceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayVoiceProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated unattached and then added, so this FrameLayout is its only parent; the layout
        // must contain all five ids looked up below.
        View view = LayoutInflater.from(context).inflate(R.layout.play_voice, this, false);
        playVoiceStatusImg = view.findViewById(R.id.play_voice_status_img);
        playVoice1 = view.findViewById(R.id.play_voice_1);
        playVoice2 = view.findViewById(R.id.play_voice_2);
        playVoice3 = view.findViewById(R.id.play_voice_3);
        playVoiceTime = view.findViewById(R.id.play_voice_time);
        addView(view);
    }

    @SuppressLint("SetTextI18n")
    private void startAnim() {
        if (anim != null) {
            L.i(PlayVoiceProgress.class, "start anim");
            anim.start();
            // The status icon switches to the pause image while playing; stopAnim switches it back
            // to the stop image.
            playVoiceStatusImg.setImageResource(R.drawable.pause_status);
            nowSecond = 0;
            playVoiceTime.setText(nowSecond+"s");
        }
    }

    @SuppressLint("SetTextI18n")
    private void stopAnim(){
        if (anim != null){
            // The wave is parked on its last frame, so the idle image is the same after every
            // stop.
            anim.selectDrawable(anim.getNumberOfFrames()-1);
            anim.stop();
            playVoiceStatusImg.setImageResource(R.drawable.stop_status);
            playVoiceTime.setText(second+"s");
            // Cancels the tick chain that TimeHandler keeps re-posting.
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setTime(int time) {
        second = time;
        L.e(PlayVoiceProgress.class, "second   =   " + time);
        // Buckets by duration: 0 to 10 s uses the first image, 11 to 20 s the second, anything
        // else, including negatives, the third; for example 15 selects play_voice_2 and its
        // animation.
        if (time >= 0 && time <= 10) {
            playVoice1.setVisibility(VISIBLE);
            playVoice2.setVisibility(GONE);
            playVoice3.setVisibility(GONE);
            showImg = playVoice1;
            // A new drawable is loaded on each call, so a later setTime replaces the animation
            // that startAnim and stopAnim act on.
            anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.play_voice_1_anim);
        }else if (time > 10 && time <= 20) {
            playVoice1.setVisibility(GONE);
            playVoice2.setVisibility(VISIBLE);
            playVoice3.setVisibility(GONE);
            showImg = playVoice2;
            anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.play_voice_2_anim);
        }else {
            playVoice1.setVisibility(GONE);
            playVoice2.setVisibility(GONE);
            playVoice3.setVisibility(VISIBLE);
            showImg = playVoice3;
            anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.play_voice_3_anim);
        }
        // The animation is drawn as this view's background; without it the started animation would
        // show nothing.
        showImg.setBackground(anim);
        playVoiceTime.setText(time+"s");
    }

    public void stopVoice() {
        // Release comes first; stopAnim then resets the icon and shows the full duration.
        PlayVoiceUtils.release();
        stopAnim();
    }

    public void startVoice(String url) {
        if (url.startsWith("http")) {
            String[] str = url.split("/");
            // The local cache name is the last three URL segments joined, e.g. .../x/y/z.mp3
            // becomes xyz.mp3; the URL must split into at least three parts.
            String name = str[str.length-3] + str[str.length-2] +str[str.length-1];
            FileUtils.createCheetahs();
            FileUtils.createVoiceDownload();
            // Returns a path only when the file is already cached; otherwise null, and playback
            // starts from the download's completed callback.
            String path = downloadFile(url, name);
            if (path != null && !TextUtils.equals("", path)) {
                PlayVoiceUtils.play(path);
                timeHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }else {
            PlayVoiceUtils.play(url);
            timeHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Called on every branch, so while a download is pending the counter already shows 0s, and
        // it restarts when completed calls startAnim again.
        startAnim();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void startVoice(int url) {
        PlayVoiceUtils.play(context, url);
        timeHandler.sendEmptyMessageDelayed(0, 1000);
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are dropped once the view leaves the window.
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 通过链接下载文件
     * @param path 远程路径
     * @param fileName 文件名称
     * @return 本地路径
     */
    public String downloadFile(String path, String fileName) {
        // Existence is tested with the relative path under FileUtils.filePackagePath; the returned
        // path and the download target use the absolute form.
        if (FileUtils.isFileExist("Cheetahs/VoiceDownload/" + fileName)) {
            return FileUtils.filePackagePath + "/Cheetahs/VoiceDownload/" + fileName;
        }else {
            // The download runs asynchronously and reports through the listener below.
            FileDownloadUtils.downloadVoice(path, FileUtils.filePackagePath + "/Cheetahs/VoiceDownload/" + fileName, new FileDownloadLargeFileListener() {
                /**
                 * Wait in queue
                 * @param task base task
                 * @param soFarBytes so far bytes
                 * @param totalBytes total bytes
                 */
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                /**
                 * progress
                 * @param task             base task
                 * @param soFarBytes       so far bytes
                 * @param totalBytes       total bytes
                 */
                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                /**
                 * completed
                 * @param task base task
                 */
                @Override
                protected void completed(BaseDownloadTask task) {
                    // Mirrors the cached branch of startVoice, using the path the finished task
                    // wrote to.
                    PlayVoiceUtils.play(task.getPath());
                    timeHandler.sendEmptyMessageDelayed(0, 1000);
                    startAnim();
                }

                /**
                 * pause
                 * @param task             base task
                 * @param soFarBytes       so far bytes
                 * @param totalBytes       total bytes
                 */
                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                /**
                 * error
                 * @param task base task
                 * @param e    throwable
                 */
                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // On failure only the view is reset; nothing was playing yet.
                    stopAnim();
                }

                /**
                 * warn
                 * @param task base task
                 */
                @Override
                protected void warn(BaseDownloadTask task) {

                }
            });
            // null tells startVoice that the file is not ready yet.
            return null;
        }
    }

    @SuppressLint("HandlerLeak")
    class TimeHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example with second = 2: ticks at 1 s and 2 s show 1s and 2s, and the tick at 3 s
            // finds the count equal and ends playback; second = 0 ends on the first tick.
            if (second == nowSecond) {
                PlayVoiceUtils.release();
                stopAnim();
                nowSecond = 0;
            }else {
                // Re-posting before incrementing keeps exactly one tick queued until the end
                // branch runs.
                sendEmptyMessageDelayed(0, 1000);
                nowSecond++;
                playVoiceTime.setText(nowSecond +"s");
            }
        }
    }

}
