/*
 * Plain request body. With no SerializedName annotations, Gson would use these snake_case field
 * names as keys.
 */
package org.talroro.sdk.restapi.model;

public class CategoryPostBody {
    public String application_id;
    public String category_image;
    public String category_title;
    public String category_description;
    public String parent_id;
    public String is_overlay;
    public String type;
    public String settings;

}
