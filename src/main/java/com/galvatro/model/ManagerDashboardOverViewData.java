/*
 * Pairs a user id string with that user's overview data block.
 */
package com.galvatro.model;

public class ManagerDashboardOverViewData {
    public ManagerDashboardOverViewUserData managerDashboardOverViewUserData;
    public String userId;
}
