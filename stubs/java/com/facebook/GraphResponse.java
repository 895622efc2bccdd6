/* Stand-in for the Facebook SDK (not served by Maven Central): only the members this app calls.
 * The app reads nothing from it. */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
