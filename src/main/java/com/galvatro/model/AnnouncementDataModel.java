/*
 * Wraps a list of AnnouncementModel entries together with a separate int total.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class AnnouncementDataModel {
    public ArrayList<AnnouncementModel> pronouncements;
    public int total;
}
