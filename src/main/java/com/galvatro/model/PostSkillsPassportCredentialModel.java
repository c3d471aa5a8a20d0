package com.galvatro.model;

public class PostSkillsPassportCredentialModel {
}
