/*
 * One named quarter with an id and start and end dates, kept as unparsed strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class QuartersInformation implements Serializable {
    public int id;
    public String name;
    public String startDate;
    public String endDate;
}
