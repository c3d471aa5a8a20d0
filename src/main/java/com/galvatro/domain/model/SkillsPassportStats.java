/*
 * Three plain counts: skills, badges and certificates.
 */
package com.galvatro.domain.model;

public class SkillsPassportStats {
    public int skill;
    public int badge;
    public int certificate;
}
