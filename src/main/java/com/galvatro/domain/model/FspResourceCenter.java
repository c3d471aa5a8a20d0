/*
 * A resource center with its technology, its lead and co-lead centers, and the centers under it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class FspResourceCenter implements Serializable {
    public List<FspCenter> centers;
    public String coLeadCenter;
    public int id;
    public String leadCenter;
    public String technology;
}
