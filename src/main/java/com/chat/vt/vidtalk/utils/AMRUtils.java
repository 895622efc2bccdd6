/*
 * Wraps a single AMRAudioRecorder, held in a static field, so recording can be controlled through
 * static calls. newInstance builds a recorder for the given path and replaces any earlier one.
 * Every static method except isRecording uses that recorder without a null check, so newInstance
 * must run first.
 */
package com.chat.vt.vidtalk.utils;

import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.view.recorder.AMRAudioRecorder;

public class AMRUtils {

    private static AMRAudioRecorder amrAudioRecorder;
    private static AMRUtils amrUtils;

    private AMRUtils(String audioPath) {
        amrAudioRecorder = new AMRAudioRecorder(audioPath);
    }

    public static AMRUtils newInstance(String audioPath){
        amrUtils=new AMRUtils(audioPath);
        return amrUtils;
    }

    /**
     * 开始录音
     */
    public  void start() {
        amrAudioRecorder.start();
    }

    /**
     * Returns false when no recorder has been created yet, instead of failing.
     */
    public static boolean isRecording() {
        if(amrAudioRecorder==null){
            return false;
        }
        return amrAudioRecorder.isRecording();
    }

    /**
     * 获取录音文件
     */
    public static String getAudioFilePath() {
        return amrAudioRecorder.getAudioFilePath();
    }

    /**
     * 暂停录音
     */
    public static void pause() {
        amrAudioRecorder.pause();
    }

    /**
     * 恢复录音
     */
    public static void resume() {
        amrAudioRecorder.resume();
    }

    /**
     * 停止录音
     */
    public static void stop() {
        amrAudioRecorder.stop();
        L.e(AMRUtils.class,getAudioFilePath());
    }

    /**
     * 删除录音
     */
    public static void delete() {
        amrAudioRecorder.clear();
    }
    
}
