/*
 * Replaces MediaRecorder's output step for tests. When the app names its output file, the shadow
 * writes an AMR magic header followed by 320 zero bytes there, then hands the path on as usual.
 */
package com.chat.vt.vidtalk.ui.message;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** A microphone for the test host: the recorder writes an AMR header and some frames to its file. */
@Implements(MediaRecorder.class)
public class RecordingMicrophone extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(new byte[320]);
        } catch (IOException e) {
            // A failed write stops the test with its cause instead of leaving an empty recording.
            throw new IllegalStateException(e);
        }
        super.setOutputFile(path);
    }
}
