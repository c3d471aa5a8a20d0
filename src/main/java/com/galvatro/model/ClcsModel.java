/*
 * One entry with id, name, string date range and integer score.
 */
package com.galvatro.model;

public class ClcsModel {

    public int clcId;
    public String fromDate;
    public String toDate;
    public String name;
    public int score;
}
