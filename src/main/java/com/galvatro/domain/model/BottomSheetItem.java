package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable menu entry with a title id, an image id and an enabled flag.
 */
public class BottomSheetItem implements Serializable {
    public int imageId;
    public boolean isEnabled;
    public int titleId;

    /**
     * The parameter order is title then image, unlike the field order. Both are ints, so swapped
     * arguments still compile.
     */
    public BottomSheetItem(int titleId, int imageId, boolean isEnabled) {
        this.titleId = titleId;
        this.imageId = imageId;
        this.isEnabled = isEnabled;
    }
}
