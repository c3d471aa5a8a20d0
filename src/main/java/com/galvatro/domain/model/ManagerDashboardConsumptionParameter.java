/*
 * Query values for dashboard consumption: date scope, start and end dates, time zone and version,
 * all as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ManagerDashboardConsumptionParameter implements Serializable {
    public String dateScope;
    public String endDate;
    public String startDate;
    public String tz;
    public String version;
}
