package com.galvatro.model;

import java.util.List;

public class ManagerDashboardModel {
    public String managerDashboardOverViewData;
    public List<SkillMatrix> skillMatrices;
    public int total;
}
