/*
 * One center: its string id and a coLeadCenter string.
 */
package com.galvatro.model;

public class FspCenter {
    public String coLeadCenter;
    public String id;
}
