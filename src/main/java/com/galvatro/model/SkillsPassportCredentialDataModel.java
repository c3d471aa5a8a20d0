package com.galvatro.model;

public class SkillsPassportCredentialDataModel {
}
