/*
 * One standard type entry: an id, a label, a slug, and default and selected flags.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrganizationStandardTypes implements Serializable {
    public int id;
    public String label;
    public String slug;
    public boolean isDefault;
    public boolean isSelected;
}
