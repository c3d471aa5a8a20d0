package com.galvatro.domain.feature.skillsPassport.event;

/**
 * Reports the result of a change of the skills passport.
 */
public class SkillsPassportEvent {
    public String status;
}
