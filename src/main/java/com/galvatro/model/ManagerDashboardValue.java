/*
 * Holds one string setting, mAllowUserToEditManager.
 */
package com.galvatro.model;

public class ManagerDashboardValue {
    public String mAllowUserToEditManager;
}
