package com.galvatro.model;

public class ProjectSubmissionDetail {
}
