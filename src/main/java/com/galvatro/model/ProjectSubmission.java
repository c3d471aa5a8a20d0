package com.galvatro.model;

public class ProjectSubmission {
}
