/*
 * Dashboard consumption rows and skill matrices, with a total count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ManagerDashboardConsumption implements Serializable {
    public List<ManagerDashboardData> managerDashboardData;
    public List<SkillMatrix> skillMatrices;
    public int total;
}
