/*
 * Reads a local media file's duration and first frame through MediaMetadataRetriever, and formats
 * a voice clip's seconds for display.
 */
package com.chat.vt.vidtalk.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoVoiceUtils {

    public static int getLocalVideoDuration(String url) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any failure leaves 0. Milliseconds become whole seconds by truncation, so 2999 gives 2.
        duration = duration / 1000;
        return duration;
    }


    public static Bitmap getVideoFirst(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(url);
        // Without a time argument, the retriever returns a frame near the start of the video.
        Bitmap bitmap = retriever.getFrameAtTime();
        return bitmap;
    }


    /**
     * 语音 时间格式化
     *
     * @return
     */
    public static String getVoiceTime(int time) {
        // Minutes are fixed at 00, so the format fits 0 to 59 seconds; 7 gives "00:07" and 42
        // gives "00:42".
        return "00:" + (time < 10 ? "0" + time : time + "");
    }
}
