/* Stand-in for the Agora RTC SDK (not served by Maven Central): only the members this app calls.
 * Nothing is rendered, so the canvas keeps nothing. */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
