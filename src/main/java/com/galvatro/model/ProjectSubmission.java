package com.galvatro.model;

/**
 * The submission the server returns after a project submission is created, updated or resubmitted; it has the
 * shape of ProjectSubmissionDetails.
 */
public class ProjectSubmission extends ProjectSubmissionDetails {
}
