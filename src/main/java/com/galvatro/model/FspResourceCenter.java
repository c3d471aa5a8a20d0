/*
 * One resource center: int id, lead and co-lead names, technology and its list of FspCenter
 * entries.
 */
package com.galvatro.model;

import java.util.List;

public class FspResourceCenter {
    public List<FspCenter> centers;
    public String coLeadCenter;
    public int id;
    public String leadCenter;
    public String technology;
}
