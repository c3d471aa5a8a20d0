/*
 * Learning hours for one date, both held as strings.
 */
package com.galvatro.model;

public class DateRangeLearningHrs {
    public String hrs;
    public String date;
}
