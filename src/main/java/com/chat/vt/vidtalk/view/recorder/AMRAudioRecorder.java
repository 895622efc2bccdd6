/*
 * Keeps a list of finished segment files and at most one live MediaRecorder. start, pause, resume
 * and stop move between idle, recording and paused. Only startSegment and stopSegment create and
 * release the recorder. stop passes the segment list to mergeSegments, which renames a lone
 * segment or joins all of them, and then the parts are deleted. Every public method is
 * synchronized on the instance, so calls from different threads see one consistent state.
 */
package com.chat.vt.vidtalk.view.recorder;

import android.media.MediaRecorder;

import com.chat.baselib.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Records AMR-NB audio from the microphone into a folder. MediaRecorder cannot pause on every
 * device, so each start/resume writes a segment file and stop joins the segments into one ".amr"
 * file (the AMR header once, then the frames of every segment).
 */
public class AMRAudioRecorder {

    /**
     * The header of an AMR-NB file, written once at the top of a joined file and skipped in every
     * segment.
     */
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);

    private final String fileDirectory;
    /**
     * Paths of finished segments in recording order; the joined file follows this order.
     */
    private final List<String> segments = new ArrayList<>();
    private MediaRecorder recorder;
    private String currentSegment;
    private String audioFilePath;
    /**
     * True exactly while recorder holds a started MediaRecorder.
     */
    private boolean recording;
    private boolean paused;

    /**
     * @param audioFileDirectory folder the recordings are written to; created when missing
     */
    public AMRAudioRecorder(String audioFileDirectory) {
        // A trailing separator is added so that names appended later land inside the folder:
        // "/a/rec" becomes "/a/rec/".
        this.fileDirectory = audioFileDirectory.endsWith(File.separator)
                ? audioFileDirectory : audioFileDirectory + File.separator;
        File dir = new File(fileDirectory);
        // Failure is only logged; the recorder is still built.
        if (!dir.exists() && !dir.mkdirs()) {
            L.e(AMRAudioRecorder.class, "cannot create " + fileDirectory);
        }
    }

    /**
     * Starts a new recording, dropping unfinished segments of an earlier one. A file returned by
     * an earlier stop is kept. Returns false when the microphone cannot be opened.
     */
    public synchronized boolean start() {
        // A second start while recording keeps the running recording and reports success.
        if (recording) {
            return true;
        }
        // Segments left by a paused or failed earlier recording are deleted. The path is
        // forgotten, but an earlier joined file stays on disk.
        deleteSegments();
        audioFilePath = null;
        paused = false;
        return startSegment();
    }

    /**
     * Ends the current segment; resume continues in a new one.
     */
    public synchronized void pause() {
        if (!recording) {
            return;
        }
        // Calling pause while paused or idle does nothing, because recording is false then.
        stopSegment();
        paused = true;
    }

    /**
     * Continues a paused recording.
     */
    public synchronized void resume() {
        if (recording || !paused) {
            return;
        }
        paused = false;
        // The result is ignored. If the microphone fails here, both recording and paused end up
        // false, and a later stop joins only the earlier segments.
        startSegment();
    }

    /**
     * Stops recording and joins the segments into the file returned by getAudioFilePath. Calling
     * it again, or with nothing recorded, changes nothing.
     */
    public synchronized void stop() {
        if (recording) {
            stopSegment();
        }
        paused = false;
        if (segments.isEmpty()) {
            return;
        }
        String target = fileDirectory + "voice_" + System.currentTimeMillis() + ".amr";
        try {
            mergeSegments(target);
            // Set only after the join succeeds, so a failed join never leaves a path to a partial
            // file.
            audioFilePath = target;
        } catch (IOException e) {
            L.e(AMRAudioRecorder.class, "merge failed: " + e.getMessage());
            new File(target).delete();
            audioFilePath = null;
        }
        // Runs after success and after failure alike; after a single-segment rename the list is
        // already empty.
        deleteSegments();
    }

    /**
     * Stops without keeping anything: deletes the segments and the last joined file.
     */
    public synchronized void clear() {
        if (recording) {
            stopSegment();
        }
        paused = false;
        deleteSegments();
        if (audioFilePath != null) {
            new File(audioFilePath).delete();
            audioFilePath = null;
        }
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /**
     * Path of the last finished recording (ends with ".amr"), or null before the first stop.
     */
    public synchronized String getAudioFilePath() {
        return audioFilePath;
    }

    private boolean startSegment() {
        // The index keeps names apart when two segments start in the same millisecond: the third
        // segment is "part_<millis>_2.amr".
        currentSegment = fileDirectory + "part_" + System.currentTimeMillis() + "_" + segments.size() + ".amr";
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(currentSegment);
            mr.prepare();
            mr.start();
        } catch (IOException | RuntimeException e) {
            L.e(AMRAudioRecorder.class, "start failed: " + e.getMessage());
            // Releasing the recorder and deleting the file means a failed start leaves no recorder
            // and no stray file, and recording stays false.
            mr.release();
            new File(currentSegment).delete();
            currentSegment = null;
            return false;
        }
        // Assigned only after start succeeded, so stopSegment only ever stops a started recorder.
        recorder = mr;
        recording = true;
        return true;
    }

    private void stopSegment() {
        boolean valid = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws: no audio was written, the segment is dropped
            valid = false;
        }
        recorder.release();
        recorder = null;
        recording = false;
        if (valid) {
            // Only segments that stopped cleanly enter the join list.
            segments.add(currentSegment);
        } else {
            new File(currentSegment).delete();
        }
        currentSegment = null;
    }

    private void mergeSegments(String target) throws IOException {
        // A lone segment already has the header and its frames, so a rename is enough; if the
        // rename fails, the copy below runs instead.
        if (segments.size() == 1 && new File(segments.get(0)).renameTo(new File(target))) {
            segments.clear();
            return;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(AMR_HEADER);
            byte[] buffer = new byte[4096];
            for (String segment : segments) {
                try (InputStream in = new FileInputStream(segment)) {
                    long skipped = 0;
                    // skip may skip fewer bytes than asked, so it repeats until all 6 header bytes
                    // are skipped or the stream ends; a segment shorter than the header adds
                    // nothing.
                    while (skipped < AMR_HEADER.length) {
                        long n = in.skip(AMR_HEADER.length - skipped);
                        if (n <= 0) {
                            break;
                        }
                        skipped += n;
                    }
                    int read;
                    // The rest is copied in 4096-byte chunks. try-with-resources closes both
                    // streams even when an IOException reaches stop.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    private void deleteSegments() {
        for (String segment : segments) {
            new File(segment).delete();
        }
        segments.clear();
    }
}
