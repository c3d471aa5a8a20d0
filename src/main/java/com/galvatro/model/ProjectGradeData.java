package com.galvatro.model;

public class ProjectGradeData {
}
