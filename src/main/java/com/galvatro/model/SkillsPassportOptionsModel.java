/*
 * Four boolean switches, one per credential kind, each defaulting to false.
 */
package com.galvatro.model;

public class SkillsPassportOptionsModel {
    public boolean skills;
    public boolean badges;
    public boolean assessments;
    public boolean certificates;
}
