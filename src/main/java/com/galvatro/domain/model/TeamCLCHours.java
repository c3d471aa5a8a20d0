/*
 * Holds a team's hours for a date range, with a type and a list of hour slots.
 */
package com.galvatro.domain.model;

import com.galvatro.domain.CLCHoursSlot;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamCLCHours {


    /**
     * Read and written only under the snake_case keys from_date and to_date.
     */
    @SerializedName("from_date")
    public String fromDate;

    @SerializedName("to_date")
    public String toDate;

    public String type;

    public List<CLCHoursSlot> cLCHoursSlotList;
}
