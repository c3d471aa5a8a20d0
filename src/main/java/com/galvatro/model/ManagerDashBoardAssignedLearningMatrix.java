/*
 * Assigned learning rows with total and completed counts held as text. Gson reads the list from
 * either a data or an assignments key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManagerDashBoardAssignedLearningMatrix implements Serializable{
    @SerializedName("total_count")
    public String total;
    @SerializedName("completed_count")
    public String completedCount;
    @SerializedName(value = "data", alternate = "assignments")
    public List<AssignedLearningMatrix> assignedLearningMatrices;
}
