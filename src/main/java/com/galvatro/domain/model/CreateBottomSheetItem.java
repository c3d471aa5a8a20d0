/*
 * A title and an image id, both fixed at construction. The fields are private and have only
 * getters, so an item never changes after it is built.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateBottomSheetItem implements Serializable {
    private String title;
    private int imageId;

    public CreateBottomSheetItem(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
