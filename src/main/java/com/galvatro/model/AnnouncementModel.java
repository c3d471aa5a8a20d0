/*
 * Describes one announcement: label, int id, active flag, and start and end dates kept as strings.
 */
package com.galvatro.model;

public class AnnouncementModel {
    public String endDate;
    public int id;
    public boolean isActive;
    public String label;
    public String startDate;
}
