package com.galvatro.model;

public class ManagerDashboardOverViewData {
    public String managerDashboardOverViewUserData;
    public String userId;
}
