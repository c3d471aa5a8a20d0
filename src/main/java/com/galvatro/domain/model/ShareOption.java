/*
 * An image resource id, a label and a selected count for one share choice.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ShareOption implements Serializable {
    public int imageResource;
    public String label;
    public int selectedCount;
}
