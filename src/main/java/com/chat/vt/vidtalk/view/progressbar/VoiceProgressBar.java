/*
 * Voice-message bubble that plays a clip from a local path or an http URL while a progress bar
 * fills and a seconds counter runs. setTime(int, boolean) sets the clip length, the bar width and
 * the per-tick step, and startVoice relies on these values. Two handlers share that state:
 * ProgressHandler adds the step every 100 ms, and TimeHandler counts seconds and ends playback.
 * startAnim zeroes the shared counters and stopAnim clears pending ticks. Detaching from the
 * window nulls both handlers, and startVoice recreates them.
 */
package com.chat.vt.vidtalk.view.progressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.utils.FileDownloadUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

public class VoiceProgressBar extends FrameLayout{
    
    private LinearLayout voiceProgressLayout;
    private ImageView   voiceProgressImg;
    private ProgressBar voiceProgressBar;
    private TextView    voiceTimeTv;
    private Context mContext;
    
    public VoiceProgressBar(Context context) {
        this(context, null);
    }
    
    public VoiceProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    
    public VoiceProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.voice_progress_layout, VoiceProgressBar.this, false);
        voiceProgressLayout = view.findViewById(R.id.voice_progress_layout);
        voiceProgressImg    = view.findViewById(R.id.voice_progress_img);
        voiceProgressBar    = view.findViewById(R.id.voice_progress_bar);
        voiceTimeTv         = view.findViewById(R.id.voice_time_tv);
        addView(view);
    }
    
    /**
     * isMe picks the me or she drawables. second is stored first because setLpMax divides by it.
     * Widths are built on a 20 dp base: 0–1 s adds nothing, 2–30 s adds 4 dp per second (10 s
     * gives 20+40 dp), and longer or negative lengths add 100 dp. The bar is left full and the
     * counter shows the total length.
     */
    @SuppressLint("SetTextI18n")
    public void setTime(int time ,boolean isMe){
        second = time;
        ViewGroup.LayoutParams lp = voiceProgressBar.getLayoutParams();

        L.e(VoiceProgressBar.class,"second   =   "+second);
        
        if (time >= 0 &&time <= 1){
            setLpMax(lp,0);
        }else if (time > 1&&time <= 30){
            setLpMax(lp,time*4);
        }else {
            setLpMax(lp,100);
        }

        voiceProgressBar.setLayoutParams(lp);
        voiceProgressBar.setProgressDrawable(isMe?mContext.getResources().getDrawable(R.drawable.me_progress_bg):
                mContext.getResources().getDrawable(R.drawable.she_progress_bg));
        
        voiceProgressImg.setImageResource(R.drawable.ic_voice_play_gray);
        
        voiceProgressLayout.setBackground(isMe?mContext.getResources().getDrawable(R.drawable.content_voice_me_background)
                :mContext.getResources().getDrawable(R.drawable.content_voice_she_background));
        
        setTime(second);
    }
    
    /**
     * These are shared with ProgressHandler: allProgress is the bar maximum, ten times the width
     * in px; nowProgress is the current fill; multiple is the amount added on each tick.
     */
    private int allProgress;
    private int nowProgress;
    private int multiple;
    
    /**
     * For a width of W px and a length of s, multiple is W/s (integer division, with 0 treated as
     * 1) and the max is 10W. Ten ticks a second for s seconds therefore reach 10W, but truncation
     * in W/s can leave the bar needing a few extra ticks.
     */
    private void setLpMax(ViewGroup.LayoutParams lp , float size) {
        int allWidth = SizeUtils.dp2px(20)+SizeUtils.dp2px(size);
        allProgress = allWidth;
        lp.width = allProgress;
        // progress step per 100 ms tick
        multiple = allProgress/Math.max(second, 1);
        L.i(VoiceProgressBar.class ,"all is : "+allWidth+", mu is : "+multiple);
        allProgress = allProgress*10;
        voiceProgressBar.setMax(allProgress);
        voiceProgressBar.setProgress(allProgress);
    }
    
    /**
     * second is the clip length; nowSecond is the elapsed count that TimeHandler advances and
     * shows.
     */
    private int second;
    private int nowSecond = 0;
    
    /**
     * Values below ten are padded, so 7 shows as 07s and 12 as 12s.
     */
    private void setTime(int time) {
        voiceTimeTv.setText(time<10 ? "0"+time+"s" : time+"s");
    }

    /**
     * Zeroes both counters and empties the bar before the first delayed tick arrives, and shows
     * the stop icon.
     */
    @SuppressLint("SetTextI18n")
    private void startAnim() {
        nowSecond = nowProgress = 0;
        
        setTime(nowSecond);
        
        voiceProgressBar.setProgress(nowProgress);
        voiceProgressImg.setImageResource(R.drawable.ic_voice_stop_gray);
    }

    /**
     * Clears pending ticks, swaps the time handler for a fresh one, and restores the play icon and
     * the full length. nowSecond is left for startAnim or TimeHandler to zero.
     */
    @SuppressLint("SetTextI18n")
    private void stopAnim() {
        voiceProgressImg.setImageResource(R.drawable.ic_voice_play_gray);
        if (timeHandler !=null){
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = new TimeHandler();
        }
        if (progressHandler !=null){
            progressHandler.removeCallbacksAndMessages(null);
        }
        setTime(second);
    }
    
    public void stopVoice(){
        PlayVoiceUtils.release();
        stopAnim();
    }
    
    /**
     * Null paths are ignored. Handlers nulled on detach are recreated, and ticks left over from an
     * earlier play are removed. Local paths play at once. For URLs, playback and ticks start here
     * only when downloadFile finds a cached file; otherwise they start in its completed callback.
     * startAnim runs last so the counters are zero before the first tick.
     */
    public void startVoice(String path){
        if (path == null){return;}
        
        if (timeHandler == null) {
            timeHandler = new TimeHandler();
        }
        
        if (progressHandler == null){
            progressHandler = new ProgressHandler();
        }
        timeHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        
        if (path.startsWith("http")){
            String[] temp = path.split("/");
            // Joins the URL's last three path segments, so a URL ending in /a/b/c.amr is cached as
            // abc.amr.
            String fileName = temp[temp.length-3]+temp[temp.length-2]+temp[temp.length-1];
            FileUtils.createVoiceDownload();
            String voicePath = downloadFile(path,fileName);
            if (voicePath !=null&&!TextUtils.equals("",voicePath)){
                PlayVoiceUtils.play(voicePath);
                timeHandler.sendEmptyMessageDelayed(0,1000);
                progressHandler.sendEmptyMessageDelayed(1,100);
            }
        }else {
            PlayVoiceUtils.play(path);
            timeHandler.sendEmptyMessageDelayed(0,1000);
            progressHandler.sendEmptyMessageDelayed(1,100);
        }
        startAnim();
    }

    /**
     * Returns the cached path if the file already exists. Otherwise it starts an asynchronous
     * download into the voice folder and returns null at once, which leaves playback to the
     * completed callback.
     */
    public String downloadFile(String voiceUrl ,String fileName) {

        if (FileUtils.isHaveVoice(fileName)){
            return FileUtils.getVoicePath(fileName);
        }
        
        FileDownloadUtils.downloadVoice(voiceUrl, FileUtils.getVoiceDownload().getAbsolutePath() + "/" + fileName ,new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                
            }
    
            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        
            }
    
            // Plays the downloaded file, recreates the handlers if the view was detached in the
            // meantime, and restarts the animation from zero.
            @Override
            protected void completed(BaseDownloadTask task) {
                PlayVoiceUtils.play(task.getPath());
                if (timeHandler == null) {
                    timeHandler = new TimeHandler();
                }
                timeHandler.sendEmptyMessageDelayed(0,1000);

                if (progressHandler == null){
                    progressHandler = new ProgressHandler();
                }

                progressHandler.sendEmptyMessageDelayed(1,100);
                startAnim();
            }
    
            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        
            }
    
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                stopAnim();
            }
    
            @Override
            protected void warn(BaseDownloadTask task) {
        
            }
        });
        return null;
    }
    
    private TimeHandler     timeHandler = new TimeHandler();
    private ProgressHandler progressHandler = new ProgressHandler();
    
    /**
     * For a 10 s clip, the first ten ticks show 1 through 10. On the eleventh tick nowSecond
     * equals second, so the player is released, the animation is stopped and the counter is
     * zeroed.
     */
    @SuppressLint("HandlerLeak")
    class TimeHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (second == nowSecond) {
                PlayVoiceUtils.release();
                stopAnim();
                nowSecond = 0;
            } else {
                sendEmptyMessageDelayed(0, 1000);
                nowSecond++;
                setTime(nowSecond);
            }
        }
    }

    
    /**
     * Adds multiple every 100 ms and posts again until nowProgress reaches allProgress, then stops
     * posting.
     */
    @SuppressLint("HandlerLeak")
    class ProgressHandler extends Handler{
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            L.i(ProgressHandler.class,"==========");
            if (nowProgress >= allProgress){
                progressHandler.removeMessages(1);
            }else {
                nowProgress = nowProgress+multiple;
                voiceProgressBar.setProgress(nowProgress);
                sendEmptyMessageDelayed(1,100);
            }
        }
    }

    /**
     * Removes all pending ticks and nulls both handlers so none outlives the view; startVoice and
     * the download callback recreate them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeHandler !=null){
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }
        if (progressHandler !=null){
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }

}
