/*
 * Heading and subheading title strings for the skills screen.
 */
package com.galvatro.model;

public class SkillsScreenConfig {
    public String headingTitle;
    public String subHeadingTitle;
}
