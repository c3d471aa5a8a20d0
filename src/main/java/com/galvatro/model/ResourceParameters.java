/*
 * A link plus a flag for showing the parent card's details.
 */
package com.galvatro.model;

public class ResourceParameters {
    public String link;
    public boolean showParentCardDetail;
}
