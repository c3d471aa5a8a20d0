package com.galvatro.domain.model;

import java.io.Serializable;

public class FspResourceCenter implements Serializable {
    public String centers;
    public String coLeadCenter;
    public int id;
    public String leadCenter;
    public String technology;
}
