/*
 * One record that pairs a skill Topic with its level string.
 */
package com.galvatro.model;

public class PwcRecords {
    public String level;
    public Topic skill;
}
