/* Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
