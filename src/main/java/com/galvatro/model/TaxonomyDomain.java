/*
 * Taxonomy query values: ids, max depth, a visibility filter and a field list, all strings.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class TaxonomyDomain {
    public ArrayList<String> fields;
    public String filter_visible;
    public String maxdepth;
    public String node_id;
    public String taxo_id;
}
