/*
 * Gives each grid cell left, right and top offsets so that every gap between columns and rows is
 * the same size in pixels, with no gap around the outside. The column is the adapter position
 * modulo spanCount, which assumes each cell takes one span.
 */
package com.chat.mediapicker.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid, none on the outer edges.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    /**
     * @param spanCount columns of the grid
     * @param space     gap in dp
     */
    public SpacingDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        // Converted with the system density, so no Context is needed.
        this.space = Math.round(space * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same total width, so all columns stay equally wide.
        outRect.left = column * space / spanCount;
        // Example with 3 columns and a 12 px gap: column 0 gets 0 and 8, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0. Each inner gap adds up to 8 + 4 = 12.
        outRect.right = space - (column + 1) * space / spanCount;
        // The first row gets no top offset, and every later row gets the full gap above it.
        outRect.top = position >= spanCount ? space : 0;
    }
}
