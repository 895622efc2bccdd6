/* Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A state page (error, empty, ...). Subclasses name the layout to show through
 * {@link #onCreateView()}; one instance is registered globally and each LoadService inflates its
 * own copy of the layout.
 */
public abstract class Callback {

    /** Called when the user taps a shown callback page. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    /** Inflates a fresh copy of this page for {@code parent} (not attached). Internal use. */
    public final View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }
}
