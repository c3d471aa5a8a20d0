/*
 * One selectable standard type, with a numeric id, label, slug, and default and selected flags.
 */
package com.galvatro.model;

public class OrganizationStandardTypes {
    public int id;
    public boolean isDefault;
    public boolean isSelected;
    public String label;
    public String slug;
}
