/*
 * A text label with extras, an int label colour and an appearance count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FillerData implements Serializable {
    public String extras;
    public int labelColor;
    public int textAppearanceCount;
    public String textLabel;
}
