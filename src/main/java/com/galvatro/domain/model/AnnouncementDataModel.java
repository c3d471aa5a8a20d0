package com.galvatro.domain.model;

import java.io.Serializable;

public class AnnouncementDataModel implements Serializable {
    public String pronouncements;
    public int total;
}
