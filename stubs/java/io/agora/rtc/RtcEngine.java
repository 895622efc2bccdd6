/*
 * Stand-in for the Agora RTC SDK (not served by Maven Central): only the members this app calls.
 * No media is captured, sent or rendered.
 *
 * - create() makes the one engine (a later create() returns it until destroy()).
 * - joinChannel() returns 0 and reports onJoinChannelSuccess(channel, uid, 0) to the handler
 *   (and onFirstLocalVideoFrame(640, 360, 0) when enableVideo() was called); the uid is the one
 *   given or, for 0, one the stand-in assigns. Peers already present in the channel are then
 *   reported as for reportUserJoined.
 * - CreateRendererView() returns a plain SurfaceView.
 * - The other side of a call is reported from outside (a test or the stub server path):
 *   reportUserJoined(channel, uid) marks the peer present and, if the engine is in that channel,
 *   calls onUserJoined(uid, 0) and, with video enabled, onFirstRemoteVideoDecoded(uid, 640, 360, 0);
 *   reportUserOffline(channel, uid) removes it and calls onUserOffline(uid, 0).
 *   Both run the handler on the calling thread and return whether an engine received the event.
 *   resetForTest() forgets every peer and the engine.
 */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {

    private static RtcEngine sEngine;
    private static int sNextUid = 10001;
    /** Peers present per channel, reported through reportUserJoined. */
    private static final Map<String, Set<Integer>> sPeers = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private boolean videoEnabled;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * This stub never throws and ignores context and appId. The Agora SDK's create declares that
     * it throws Exception, so callers there must catch it.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sEngine == null) {
            sEngine = new RtcEngine(handler);
        }
        return sEngine;
    }

    public static synchronized void destroy() {
        sEngine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        int uid;
        Integer[] present;
        synchronized (RtcEngine.class) {
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : sNextUid++;
            Set<Integer> peers = sPeers.get(channelName);
            present = peers == null ? new Integer[0] : peers.toArray(new Integer[0]);
        }
        // These callbacks run on the caller's thread before joinChannel returns. The Agora SDK
        // delivers them later, on its own callback thread rather than the UI thread.
        if (handler != null) {
            handler.onJoinChannelSuccess(channelName, uid, 0);
            if (videoEnabled) {
                handler.onFirstLocalVideoFrame(640, 360, 0);
            }
            for (Integer peer : present) {
                notifyJoined(peer);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            channel = null;
        }
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    // ---- test hooks: the other side of the call ----

    /** Reports that the peer {@code uid} joined {@code channel}; see the file comment. */
    public static boolean reportUserJoined(String channel, int uid) {
        RtcEngine engine;
        synchronized (RtcEngine.class) {
            Set<Integer> peers = sPeers.get(channel);
            if (peers == null) {
                peers = new LinkedHashSet<>();
                sPeers.put(channel, peers);
            }
            peers.add(uid);
            engine = engineIn(channel);
        }
        if (engine == null) {
            return false;
        }
        engine.notifyJoined(uid);
        return true;
    }

    /** Reports that the peer {@code uid} left {@code channel}; see the file comment. */
    public static boolean reportUserOffline(String channel, int uid) {
        RtcEngine engine;
        synchronized (RtcEngine.class) {
            Set<Integer> peers = sPeers.get(channel);
            if (peers != null) {
                peers.remove(uid);
                if (peers.isEmpty()) {
                    sPeers.remove(channel);
                }
            }
            engine = engineIn(channel);
        }
        if (engine == null || engine.handler == null) {
            return false;
        }
        engine.handler.onUserOffline(uid, 0);
        return true;
    }

    /** Forgets the engine and every reported peer. */
    public static synchronized void resetForTest() {
        sEngine = null;
        sPeers.clear();
    }

    private static RtcEngine engineIn(String channel) {
        RtcEngine engine = sEngine;
        return engine != null && channel != null && channel.equals(engine.channel) ? engine : null;
    }

    private void notifyJoined(int uid) {
        if (handler == null) {
            return;
        }
        handler.onUserJoined(uid, 0);
        if (videoEnabled) {
            handler.onFirstRemoteVideoDecoded(uid, 640, 360, 0);
        }
    }
}
