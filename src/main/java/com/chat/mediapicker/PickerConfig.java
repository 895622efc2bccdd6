package com.chat.mediapicker;

/**
 * Grid settings shared by the picker and other photo grids.
 */
public class PickerConfig {

    /**
     * Columns of a media grid.
     */
    public static final int GridSpanCount = 3;

    /**
     * Gap between grid cells, in dp.
     */
    public static final int GridSpace = 2;
}
