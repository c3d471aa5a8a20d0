/*
 * Holds taxonomy settings in which filterVisible and maxDepth are Strings, alongside nodeId,
 * taxoId and a list of field names.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxonomyDomain implements Serializable {
    public ArrayList<String> fields;
    public String filterVisible;
    public String maxDepth;
    public String nodeId;
    public String taxoId;
}
