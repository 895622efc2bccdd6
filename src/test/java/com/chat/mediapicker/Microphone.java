/*
 * Robolectric shadow of MediaRecorder that remembers the output path and, when recording stops,
 * writes an AMR header and eight bytes of frame data to that file. The code reading the recording
 * therefore finds a non-empty file. setOutputFile must run before stop, and a failed write fails
 * the test with an AssertionError.
 */
package com.chat.mediapicker;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone: a recording writes an AMR header and a few frames to its output file.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private String output;

    @Override
    @Implementation
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        output = path;
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(output)) {
            out.write("#!AMR\n".getBytes());
            out.write(new byte[]{4, 1, 2, 3, 4, 5, 6, 7});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
