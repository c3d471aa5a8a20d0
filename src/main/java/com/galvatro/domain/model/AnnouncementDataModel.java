package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder of an ArrayList of AnnouncementModel items with an int total beside it.
 */
public class AnnouncementDataModel implements Serializable {
    public ArrayList<AnnouncementModel> pronouncements;
    public int total;
}
