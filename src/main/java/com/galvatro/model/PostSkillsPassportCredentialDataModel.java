/*
 * Credential details sent inside PostSkillsPassportCredentialModel. Dates stay strings,
 * credentialType and score are plain ints that default to 0, and files and skills are lists.
 */
package com.galvatro.model;

import java.util.List;

public class PostSkillsPassportCredentialDataModel {
    public List<Filestack> credential;
    public String credentialId;
    public String credentialName;
    public int credentialType;
    public String credentialUrl;
    public String description;
    public String experience;
    public String expiryDate;
    public String issueDate;
    public String issuer;
    public int score;
    public String skillLevel;
    public List<Topic> skills;
    public String status;
}
