/*
 * Abstract source of a TagCloudView's contents. When the adapter is set, the view asks for the
 * count and one view per position. While placing tags it keeps reading each position's popularity
 * and passing that tag's depth to onThemeColorChanged.
 */
package com.chat.vt.vidtalk.ui.fate.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the tags of a {@link TagCloudView}.
 */
public abstract class TagsAdapter {

    /**
     * Read only in setAdapter, so a change in count shows only after the adapter is set again.
     */
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /**
     * Weight of the tag; heavier tags are drawn a little larger.
     */
    public abstract int getPopularity(int position);

    /**
     * Called when the tag's depth changes; alpha runs from 0 (at the back) to 1 (at the front).
     */
    public abstract void onThemeColorChanged(View view, int position, float alpha);
}
