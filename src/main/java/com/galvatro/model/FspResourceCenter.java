package com.galvatro.model;

public class FspResourceCenter {
    public String centers;
    public String coLeadCenter;
    public int id;
    public String leadCenter;
    public String technology;
}
