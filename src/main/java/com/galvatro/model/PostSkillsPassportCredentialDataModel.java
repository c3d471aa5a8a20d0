package com.galvatro.model;

public class PostSkillsPassportCredentialDataModel {
}
