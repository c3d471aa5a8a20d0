/*
 * One named period with an id and start and end dates kept as strings.
 */
package com.galvatro.model;

public class QuartersInformation {
    public int id;
    public String name;
    public String startDate;
    public String endDate;
}
