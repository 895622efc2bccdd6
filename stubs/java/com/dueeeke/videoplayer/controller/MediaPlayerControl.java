/* Stand-in for the dueeeke dkplayer video player (not served by Maven Central): only the members
 * this app calls. What a controller may ask of the view it is attached to. */
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    /** Position in milliseconds. */
    long getCurrentPosition();

    /** Starts playback, or resumes it when paused. */
    void start();

    void pause();

    boolean isPlaying();
}
