package com.galvatro.domain.model;

import java.io.Serializable;

public class AnnouncementModel implements Serializable {
    public String label;
}
