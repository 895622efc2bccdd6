/*
 * Both static fields are guarded by the class lock: public methods are synchronized and the player
 * callbacks lock the class before touching them. play always releases the previous player first,
 * then start makes the new one current; each callback compares its player with the current one, so
 * a released player can never restart or clear the flag.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.chat.baselib.utils.L;

import java.io.IOException;

/**
 * Plays one voice clip at a time through a single shared MediaPlayer. Starting a clip releases the
 * one before. A clip counts as playing from play() until it ends, fails, or is stopped.
 */
public class PlayVoiceUtils {

    private static MediaPlayer mediaPlayer;
    /** True between play() and the end of the clip, including async preparation. */
    private static boolean playing;

    private PlayVoiceUtils() {
    }

    /**
     * Plays a local file path or an http(s) url.
     */
    public static synchronized void play(String path) {
        // Runs even when path is empty, so an empty path just stops the current clip.
        release();
        if (path == null || path.isEmpty()) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(path);
        } catch (IOException | RuntimeException e) {
            L.e(PlayVoiceUtils.class, "cannot play " + path + " : " + e.getMessage());
            // The failed player never became current, so it is released here directly.
            player.release();
            return;
        }
        // start runs before prepareAsync so the prepared listener is already set when preparation
        // ends, and playing is true during the wait.
        start(player);
        player.prepareAsync();
    }

    /**
     * Plays a raw resource, e.g. R.raw.ring.
     */
    public static synchronized void play(Context context, int resId) {
        release();
        // create returns an already prepared player or null, so it can start right away.
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null) {
            L.e(PlayVoiceUtils.class, "cannot play resource " + resId);
            return;
        }
        start(player);
        player.start();
    }

    public static synchronized boolean isPlaying() {
        // After completion the player stays current but playing is false, so this gives false
        // until the next play.
        return mediaPlayer != null && playing;
    }

    /**
     * Stops the clip; the player is released too, so the next play starts fresh.
     */
    public static synchronized void stop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // isPlaying can throw on a player in an error state; the release below runs either
            // way.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            L.e(PlayVoiceUtils.class, "stop: " + e.getMessage());
        }
        release();
    }

    /**
     * Frees the player. Safe to call at any time.
     */
    public static synchronized void release() {
        playing = false;
        if (mediaPlayer != null) {
            // Listeners are removed before release so none of this player's callbacks run
            // afterwards.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Makes player the current one and wires the listeners that keep the playing flag right.
     * Listeners of a player that was replaced meanwhile do nothing.
     */
    private static void start(MediaPlayer player) {
        mediaPlayer = player;
        playing = true;
        player.setOnPreparedListener(mp -> {
            synchronized (PlayVoiceUtils.class) {
                if (mp == mediaPlayer) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(mp -> {
            synchronized (PlayVoiceUtils.class) {
                if (mp == mediaPlayer) {
                    playing = false;
                }
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            L.e(PlayVoiceUtils.class, "playback error " + what + "/" + extra);
            synchronized (PlayVoiceUtils.class) {
                if (mp == mediaPlayer) {
                    playing = false;
                }
            }
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            return true;
        });
    }
}
