/*
 * Holds per-user overview entries, a list of skill matrices and an int total.
 */
package com.galvatro.model;

import java.util.List;

public class ManagerDashboardModel {
    public List<ManagerDashboardOverViewData> managerDashboardOverViewData;
    public List<SkillMatrix> skillMatrices;
    public int total;
}
