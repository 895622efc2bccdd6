/*
 * Plays a looping ring tone through a single process-wide SoundPool. The constructor starts an
 * asynchronous load, and the load callback and the play and stop methods share the loaded,
 * pendingPlay and streamId flags under the instance lock. A play that arrives before loading has
 * finished is remembered and started from the callback. A stop issued before then clears that
 * request.
 */
package com.wp.realtime.Entity;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.wp.realtime.R;

/**
 * Plays the looping ring tone (res/raw/ring) of the call screens. The sound is loaded once per
 * process; a playRingSound() that arrives before loading has finished starts as soon as it has.
 */
public class SoundPoolUtil {

    /**
     * volatile makes the double-checked getInstance see a fully built instance; the Context of the
     * first call is the only one ever used.
     */
    private static volatile SoundPoolUtil instance;

    private final SoundPool soundPool;
    private final int soundId;
    private boolean loaded;
    private boolean pendingPlay;
    /** Id of the playing stream, 0 when silent. */
    private int streamId;

    private SoundPoolUtil(Context context) {
        // SoundPool.Builder and AudioAttributes exist only from Lollipop on; older devices use the
        // constructor with the ring stream. Both allow just one stream at a time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        }
        // A status of 0 means the sample loaded; any other value leaves loaded false.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> onLoaded(status == 0));
        // The application context is passed so the singleton does not keep an activity alive.
        soundId = soundPool.load(context.getApplicationContext(), R.raw.ring, 1);
    }

    public static SoundPoolUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPoolUtil.class) {
                if (instance == null) {
                    instance = new SoundPoolUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with playRingSound and stopPlay so a play request cannot be recorded after this
     * check and then never started.
     */
    private synchronized void onLoaded(boolean success) {
        loaded = success;
        if (success && pendingPlay) {
            pendingPlay = false;
            startStream();
        }
    }

    /**
     * Starts the ring tone, looping until stopPlay(). Does nothing if it is already ringing.
     */
    public synchronized void playRingSound() {
        // A non-zero streamId means the tone is already playing, so repeated calls do not stack
        // streams.
        if (streamId != 0) {
            return;
        }
        if (loaded) {
            startStream();
        } else {
            pendingPlay = true;
        }
    }

    /**
     * Stops the ring tone, including one still waiting for the sound to load.
     */
    public synchronized void stopPlay() {
        // Clearing the pending request means a load that completes after stop does not start the
        // tone.
        pendingPlay = false;
        if (streamId != 0) {
            soundPool.stop(streamId);
            streamId = 0;
        }
    }

    private void startStream() {
        // loop -1 repeats until stopped
        streamId = soundPool.play(soundId, 1f, 1f, 1, -1, 1f);
    }
}
