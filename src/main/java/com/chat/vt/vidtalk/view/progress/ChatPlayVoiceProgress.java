/*
 * Shows a chat voice message as a button with a wave animation and a seconds counter, and plays
 * its audio. After construction, init must be called first: it picks the sender or receiver
 * layout, loads the matching AnimationDrawable and stores the duration. startVoice then plays a
 * local path directly, or a remote URL through the download cache, starts the animation and posts
 * a tick to TimeHandler. TimeHandler counts up once a second until the count equals the duration,
 * then releases the player and resets the view; stopVoice does the same at once, and detaching
 * drops pending ticks.
 */
package com.chat.vt.vidtalk.view.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.baselib.utils.FileUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.utils.FileDownloadUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

public class ChatPlayVoiceProgress extends FrameLayout {

    private ImageView playVoiceStatusImg, playVoiceImg;

    private TextView secondTv;

    private LinearLayout playVoiceBtn;

    /**
     * Selects between the sender and receiver layouts, animations and idle icons; set by init.
     */
    private boolean isMe;

    private Context context;

    /**
     * second is the message length in whole seconds from init; nowSecond is the count shown while
     * playing, reset by startAnim and advanced by TimeHandler.
     */
    private int second, nowSecond;

    private AnimationDrawable anim;

    /**
     * A Handler built with no looper argument binds to the constructing thread, normally the UI
     * thread, so tick handling may update the text view.
     */
    private TimeHandler timeHandler = new TimeHandler();

    public ChatPlayVoiceProgress(Context context) {
        super(context);
        this.context = context;
    }

    public ChatPlayVoiceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChatPlayVoiceProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initViews(int id) {
        // Inflated without attaching so the root can be added explicitly below; both voice layouts
        // must contain all four ids looked up here.
        View view = LayoutInflater.from(context).inflate(id, this, false);
        playVoiceStatusImg = view.findViewById(R.id.play_voice_status_img);
        playVoiceImg = view.findViewById(R.id.play_voice_img);
        playVoiceBtn = view.findViewById(R.id.play_voice_btn);
        secondTv = view.findViewById(R.id.second);
        addView(view);
    }

    @SuppressLint("SetTextI18n")
    private void startAnim() {
        // anim is null until init, so before init neither this method nor stopAnim touches the
        // views.
        if (anim != null) {
            anim.start();
            if (isMe) {
                playVoiceStatusImg.setImageResource(R.drawable.my_start_voice);
            }else {
                playVoiceStatusImg.setImageResource(R.drawable.other_start_voice);
            }
            // The counter restarts at 0s; the first tick, posted by the caller one second later,
            // raises it to 1s.
            nowSecond = 0;
            secondTv.setText(nowSecond+"s");
        }
    }

    @SuppressLint("SetTextI18n")
    private void stopAnim(){
        if (anim != null){
            // Jumping to the last frame before stopping leaves the wave on that frame as the idle
            // image, wherever playback was cut off.
            anim.selectDrawable(anim.getNumberOfFrames()-1);
            anim.stop();
            if (isMe) {
                playVoiceStatusImg.setImageResource(R.drawable.play_yellow);
            }else {
                playVoiceStatusImg.setImageResource(R.drawable.play_white);
            }
            secondTv.setText(second+"s");
            // Clears any pending tick so the counter stops with the animation.
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("SetTextI18n")
    public void init(long second, boolean isMe) {
        this.isMe = isMe;
        // Values of 1000 and above are treated as milliseconds and floored to seconds, smaller
        // values as seconds already: 5300 gives 5, while 45 stays 45.
        if (second >= 1000) {
            this.second = (int) (second/1000);
        }else {
            this.second = (int) second;
        }
        if (this.isMe) {
            //初始化自己的UI
            initViews(R.layout.my_voice_chat_layout);
            anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.my_chat_play_voice_anim);
        }else {
            //初始化别人的UI
            initViews(R.layout.other_voice_chat_layout);
            anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.other_chat_play_voice_anim);
        }
        // The AnimationDrawable is the background, so the image view shows its frames once it is
        // started.
        playVoiceImg.setBackground(anim);
        secondTv.setText(this.second+"s");
    }

    public void stopVoice() {
        // Playback is released first; stopAnim then resets the icon and shows the full duration
        // again.
        PlayVoiceUtils.release();
        stopAnim();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks go to the inner button, which exists only after init has inflated a layout, so
        // init must come first.
        playVoiceBtn.setOnClickListener(l);
    }

    public void startVoice(String src) {
        if (src.startsWith("http")) {
            String[] str = src.split("/");
            // The cache name joins the last three path segments, so a URL ending in /a/b/c.amr is
            // stored as abc.amr; the URL must split into at least three parts.
            String name = str[str.length-3] + str[str.length-2] +str[str.length-1];
            FileUtils.createCheetahs();
            FileUtils.createVoiceDownload();
            // A non-null path means the file was already cached and plays now; null means a
            // download was started and its completed callback plays it and posts the first tick.
            String path = downloadFile(src, name);
            if (path != null && !TextUtils.equals("", path)) {
                PlayVoiceUtils.play(path);
                timeHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }else {
            PlayVoiceUtils.play(src);
            timeHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Runs on every branch, including while a download is still pending; the completed
        // callback calls it again, restarting the counter at 0s.
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so nothing is updated or released after the view leaves the window.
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
        // The existence check uses a path relative to FileUtils.filePackagePath, while the
        // download target and return value use the absolute form.
        if (FileUtils.isFileExist("Cheetahs/VoiceDownload/" + fileName)) {
            return FileUtils.filePackagePath + "/Cheetahs/VoiceDownload/" + fileName;
        }else {
            // The download is asynchronous, so this call returns before the file exists.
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
                    // Same steps as the cached branch of startVoice, using the path the finished
                    // task wrote to.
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
                    // On failure only the view is reset; playback never started here.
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
            // null tells startVoice not to play yet.
            return null;
        }
    }

    @SuppressLint("HandlerLeak")
    class TimeHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace with second = 3: ticks at 1, 2 and 3 s raise the count to 1, 2, 3, and the
            // tick at 4 s finds them equal and stops; with second = 0 the first tick stops at
            // once.
            if (second == nowSecond) {
                PlayVoiceUtils.release();
                stopAnim();
                nowSecond = 0;
            }else {
                // The next tick is queued before the count is raised, keeping one message in
                // flight per second until the end branch.
                sendEmptyMessageDelayed(0, 1000);
                nowSecond++;
                secondTv.setText(nowSecond +"s");
            }
        }
    }

}
