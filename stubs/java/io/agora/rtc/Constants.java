/* Stand-in for the Agora RTC SDK (not served by Maven Central): only the members this app calls. */
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;

    private Constants() {
    }
}
