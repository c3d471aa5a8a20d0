/*
 * Consumption query fields: date scope, start and end dates, time zone and version, all as
 * strings.
 */
package com.galvatro.model;

public class ManagerDashboardConsumptionParameter {
    public String dateScope;
    public String endDate;
    public String startDate;
    public String tz;
    public String version;
}
