/*
 * Request body for editing a category; is_overlay starts at 0 unless set.
 */
package org.talroro.sdk.restapi.model;

public class EditCategoryBody {
    public int category_id;
    public int category_image;
    public String category_title;
    public String category_description;
    public int is_overlay = 0;
    public String type;
    public String settings;
}
