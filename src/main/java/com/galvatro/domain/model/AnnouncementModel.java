package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable record with an int id, a label, an active flag, and start and end dates stored as
 * strings.
 */
public class AnnouncementModel implements Serializable {
    public String endDate;
    public int id;
    public boolean isActive;
    public String label;
    public String startDate;
}
