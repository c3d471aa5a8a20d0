/*
 * Configures one labelled menu or carousel entry: id, label, value, position, visibility, design,
 * URL, carousel key and languages.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgLabelMenuConfig implements Serializable {
    /**
     * Boxed Integer, so id may be null, while index defaults to 0.
     */
    public Integer id;
    public String label;
    public String value;
    public int index;
    public boolean visible;
    public boolean customCarousel;
    public boolean isPicassoCarousel;
    public String defaultLabel;
    public String design;
    public String url;
    public String carouselsKey;
    public List<Languages> languages;
}
