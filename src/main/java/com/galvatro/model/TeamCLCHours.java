/*
 * Hours report with a type, a date range and a slot list mapped by its field name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamCLCHours {

    public String type;
    @SerializedName("from_date")
    public String fromDate;
    @SerializedName("to_date")
    public String toDate;
    public List<CLCHoursSlot> cLCHoursSlotList;
}
