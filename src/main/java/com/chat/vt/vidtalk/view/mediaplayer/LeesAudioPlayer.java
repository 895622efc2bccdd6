/*
 * Plays audio from a path or a raw resource through one MediaPlayer per instance and reports
 * lifecycle changes as integer status codes. A call to play resets the player and prepares it
 * asynchronously; the prepared callback applies the stored volume, starts playback and reports
 * READY then PLAYING. Each status change updates the current code and invokes the listener
 * registered for that code, and completion also fires the end listener. Resume depends on the
 * stored code, so it works only after pause.
 */
package com.chat.vt.vidtalk.view.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 调用方法：直接调用静态的getInstance()函数。然后根据是音频路径还是资源ID调用play(),
 * * 如果是播放resource目录的音频，那么调用时要传入Context.可以直接调用setOnEndListener()监听结束
 */
public class LeesAudioPlayer {
    /**
     * The constructor and getInstance point this at the newest instance, and status listeners
     * receive this reference.
     */
    private static LeesAudioPlayer _this;
    private MediaPlayer mPlayer;
    /**
     * Applied to both channels only in the prepared callback, so setVolume affects the next play,
     * not current playback.
     */
    private float _Volume = 0.5f;
    private static String TAG = "LeesAudioPlayerThread";

    private OnEndListener onEndListener;
    /**
     * Holds one of the Status codes; resume reads it to detect PAUSE.
     */
    private int _currentStatus = Status.STATUS_NULL;
    /**
     * Keyed by status code with one listener per code; registering the same code again replaces
     * the earlier listener.
     */
    private Map<Integer, OnStatusChangedListener> listenerMap = new HashMap<>();

    //方法--------------------------------
    private LeesAudioPlayer() {
        _this = this;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        final LeesAudioPlayer vPlayer = this;
        // Runs after prepareAsync finishes: READY carries the duration in milliseconds, and
        // PLAYING is reported once start has been called.
        mPlayer.setOnPreparedListener(mediaPlayer -> {
            vPlayer.setCurrentStatus(Status.STATUS_READY, mediaPlayer.getDuration());
            mediaPlayer.setVolume(_Volume, _Volume);
            mediaPlayer.start();
            vPlayer.setCurrentStatus(Status.STATUS_PLAYING, null);
        });
        // A playing player is stopped and reported as STOP before ERROR; returning false makes
        // MediaPlayer also call the completion listener, which reports COMPLETE and fires onEnd.
        mPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
            if (vPlayer.mPlayer.isPlaying()) {
                vPlayer.mPlayer.stop();
                vPlayer.setCurrentStatus(Status.STATUS_STOP, null);
            }
            vPlayer.setCurrentStatus(Status.STATUS_ERROR, null);
            return false;
        });
        mPlayer.setOnCompletionListener(mediaPlayer -> {
            vPlayer.setCurrentStatus(Status.STATUS_COMPLETE, null);
            if (vPlayer.onEndListener != null)
                vPlayer.onEndListener.onEnd();
        });
    }

    /**
     * Each call builds a new instance with a new MediaPlayer and replaces the static reference.
     */
    public static LeesAudioPlayer getInstance() {
        _this = new LeesAudioPlayer();
        return _this;
    }

    /**
     * Reset returns the player to the idle state that setDataSource requires, even after an
     * earlier error or completion; an IOException is only logged, and no status change is reported
     * for it.
     */
    public void play(String source) {
        try {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                setCurrentStatus(Status.STATUS_STOP, null);
            }
            mPlayer.reset();
            mPlayer.setDataSource(source);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * The AssetFileDescriptor overload of setDataSource exists only from API 24, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void play(Context con, int id) {
        try {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                setCurrentStatus(Status.STATUS_STOP, null);
            }
            mPlayer.reset();
            mPlayer.setDataSource(con.getResources().openRawResourceFd(id));
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * @param vol 0-1
     */
    public void setVolume(@FloatRange(from = 0, to = 1) float vol) {
        _Volume = vol;
    }

    /**
     * Does nothing unless audio is playing; PAUSE is reported before the player actually pauses.
     */
    public void pause() {
        if (mPlayer.isPlaying()) {
            setCurrentStatus(Status.STATUS_PAUSE, null);
            mPlayer.pause();
        }
    }

    public void reset() {
        if (mPlayer != null) {
            setCurrentStatus(Status.STATUS_NULL, null);
            mPlayer.reset();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            setCurrentStatus(Status.STATUS_STOP, null);
            mPlayer.stop();
        }
    }

    public void release() {
        if (mPlayer != null) {
            setCurrentStatus(Status.STATUS_NULL, null);
            mPlayer.release();
        }
    }

    public boolean isPlaying() {
        if (mPlayer != null)
            return mPlayer.isPlaying();
        return false;
    }

    /**
     * Restarts only from PAUSE; after stop, complete or error it does nothing, and play must be
     * called again.
     */
    public void resume() {
        if (_currentStatus == Status.STATUS_PAUSE) {
            setCurrentStatus(Status.STATUS_PLAYING, null);
            mPlayer.start();
        }
    }

    /**
     * Only the listener registered for this exact code is notified, so codes without a listener
     * change the state silently.
     */
    private void setCurrentStatus(int status, Object data) {
        _currentStatus = status;
        if (listenerMap.containsKey(status)) {
            OnStatusChangedListener listener = listenerMap.get(status);
            if (listener != null)
                listener.onStatusChanged(_this, status, data);
        }
    }


    /**
     * 设置播放结束事件
     *
     * @param onEndListener 监听器
     */
    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    /**
     * Returns this, so listeners for several codes can be registered in one chain.
     */
    public LeesAudioPlayer setStatusChangedListener(@NonNull int status, OnStatusChangedListener listener) {
        this.listenerMap.put(status, listener);
        return this;
    }


    /**
     * Stops and releases the player when the instance is garbage collected, then clears the field.
     */
    @Override
    protected void finalize() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }


    //接口--------------------------------------
    public interface OnStatusChangedListener {
        /**
         * @param status  0-空 1-准备中 2-开始播放 3-暂停 4-播放完成 5-停止 9-出错
         * @param mPlayer 该播放器
         * @param data    附加数据。若为准备时，则为音频长度(mPlayer.getDuration())。
         */
        void onStatusChanged(LeesAudioPlayer mPlayer, int status, @Nullable Object data);
    }

    public interface OnEndListener {
        void onEnd();
    }

    /**
     * These codes are stored in _currentStatus and passed to status listeners; ERROR is 9, not
     * next in sequence.
     */
    public interface Status {
        int STATUS_NULL = 0;
        int STATUS_READY = 1;
        int STATUS_PLAYING = 2;
        int STATUS_PAUSE = 3;
        int STATUS_COMPLETE = 4;
        int STATUS_STOP = 5;
        int STATUS_ERROR = 9;
    }
}
