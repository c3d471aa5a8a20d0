package com.galvatro.model;

public class ProjectSubmissionSubmittedBy {
}
