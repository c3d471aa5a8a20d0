/*
 * Holds one badge's template id, image, name and selection data; isSelected is a String, not a
 * boolean.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CredlyBadge implements Serializable {


    public String badgeTemplateId;
    public String imageUrl;
    public String name;
    public int selectedItemPosition;
    public String isSelected;

}
