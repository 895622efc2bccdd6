/* Stand-in for youth Banner 1.4.x (com.youth.banner, not served by Maven Central): only the members this app calls. */
package com.youth.banner.listener;

/** Tap on a banner page; {@code position} indexes the list given to Banner.setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
