package com.galvatro.model;

public class PostSkillsPassportCredentialModel {
    public String credentialDetails;
}
