/*
 * Holds one section's visibility, order index, labels and per-language label variants.
 */
package com.galvatro.model;

import java.util.List;

public class OrgProfileFieldsValues {
    public boolean visible;
    public int index;
    public String defaultLabel;
    public String label;
    public List<Languages> languagesList;
}
