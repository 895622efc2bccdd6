/* Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a LoadService puts around its target; it holds the content and the callback page. */
public class LoadLayout extends FrameLayout {

    LoadLayout(Context context) {
        super(context);
    }
}
