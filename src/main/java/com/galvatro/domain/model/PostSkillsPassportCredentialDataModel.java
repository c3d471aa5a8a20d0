/*
 * Serializable skills passport credential body: credential files, id, name, URL, description,
 * issuer, issue and expiry dates as strings, skills as topics, skill level, experience and status.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostSkillsPassportCredentialDataModel implements Serializable {
    public List<Filestack> credential;
    public String credentialId;
    public String credentialName;
    /**
     * credentialType and score are primitive ints, so they read 0 when never set.
     */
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
