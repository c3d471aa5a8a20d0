/*
 * Three counts for skills, badges and certificates, each defaulting to 0.
 */
package com.galvatro.model;

public class SkillsPassportStats {

    public int skill;
    public int badge;
    public int certificate;
}
