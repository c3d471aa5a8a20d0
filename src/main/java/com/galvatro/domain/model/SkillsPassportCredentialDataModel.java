/*
 * A flat holder for one skills passport entry that keeps credential, certification, badge and
 * assessment fields side by side, along with type and setType strings, an int score, dates kept as
 * strings and a verified flag. Every field is public, and only four of them have getters, each of
 * which returns its field unchanged.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SkillsPassportCredentialDataModel implements Serializable {
    public String assessmentDate;
    public String assessmentName;
    /**
     * Typed as CharSequence, unlike every other text field here, which is a String.
     */
    public CharSequence badgeId;
    public String badgeName;
    public String badgeUrl;
    public Card card;
    public String certificationId;
    public String certificationName;
    public String certificationUrl;
    public ContinuousLearningCredits clc;
    public String createdAt;
    public Filestack credential;
    public String credentialName;
    public String credentialUrl;
    public String description;
    public String experience;
    public String expiryDate;
    public int id;
    public String identifier;
    public String issueDate;
    public String issuer;
    public String level;
    public String reportUrl;
    public int score;
    public String setType;
    public String skillName;
    public List<Topic> skills;
    public String status;
    public String type;
    public boolean verified;

    public String getDescription() {
        return description;
    }

    public String getExperience() {
        return experience;
    }

    public String getLevel() {
        return level;
    }

    public String getSkillName() {
        return skillName;
    }
}
