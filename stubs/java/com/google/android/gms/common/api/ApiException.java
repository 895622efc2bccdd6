/* Stand-in for Google Play services (not served by Maven Central): only the members this app
 * calls. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int statusCode;
    private final String statusMessage;

    /** Made by the GoogleSignIn stand-in. */
    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + statusMessage);
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
