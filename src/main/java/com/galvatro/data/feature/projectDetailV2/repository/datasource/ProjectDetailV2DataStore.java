/*
 * Declares the contract a project-detail data source meets. Each operation returns one rx Single
 * of a domain model, so callers get either one result or an error. Inputs are plain ids, strings,
 * paging numbers and a Filestack, which leaves each implementation to decide how to build
 * requests; the network-backed store builds them with entity mappers.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public interface ProjectDetailV2DataStore {
    Single<ProjectCardMetricInfo> fetchProjectCard(String idOrSlug);
    Single<ProjectSubmissionDetails> updateSubmission(int submissionId, int projectId, String text, Filestack filestack);
    Single<List<User>> fetchGroupMembers(int eclId, String query, int page, int limit);
    Single<ProjectSubmissionDetails> createSubmission(int submissionId, int projectId, String text, Filestack filestack);
    Single<Comment> updateComment(int commentId, int submissionId, String comment);
    /**
     * Takes one id, named projectId here, alongside text and filestack.
     */
    Single<ProjectSubmissionDetails> saveSubmission(int projectId, String text, Filestack filestack);
    Single<ResponseResult> rateSubmission(int submissionId, String rating);
    Single<Comment> addComment(int submissionId, String comment);
    Single<ResponseResult> deleteSubmission(int submissionId);
    Single<ProjectSubmissionDetail> fetchSubmissionDetail(int submissionId, int page, int limit);

}
