package com.galvatro.model;

public class ProjectCardMetricInfo {
}
