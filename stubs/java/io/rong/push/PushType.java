/* Stand-in for the RongCloud push SDK (not served by Maven Central): only the members this app
 * calls. The app only passes the type through, so it has no constants. */
package io.rong.push;

public enum PushType {
}
