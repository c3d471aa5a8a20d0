/*
 * Pairs a date with an hours value, both kept as text, so adding up hours needs parsing first.
 */
package com.galvatro.domain.model;

public class DateRangeLearningHrs {
    public String date;
    public String hrs;
}
