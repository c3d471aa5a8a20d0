/*
 * Serves the project-detail store from the network. Each method builds a request body through the
 * static entity mappers where one is needed, calls one Cloud endpoint, and uses map to turn the
 * entity in the returned Single into a domain model. An error from Cloud passes through map
 * unchanged, so callers see the raw failure, and the mapper runs only on success. The sole state
 * is the Cloud instance given at construction.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.projectDetailV2.mapper.ProjectDetailV2EntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public class CloudProjectDetailV2DataStore implements ProjectDetailV2DataStore {
    private final Cloud cloud;

    public CloudProjectDetailV2DataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<ProjectCardMetricInfo> fetchProjectCard(String idOrSlug) {
        return cloud.getProjectCardMetricDetail(idOrSlug)
                .map(projectCardMetricInfo -> ProjectDetailV2EntityDataMapper.toProjectCardMetricInfo(projectCardMetricInfo));
    }

    @Override
    public Single<ProjectSubmissionDetails> updateSubmission(int submissionId, int projectId, String text, Filestack filestack) {
        // Sends an edit of an existing submission to Cloud's submitProject; the body carries
        // projectId, text and filestack, while submissionId goes as a separate argument.
        return cloud.submitProject(submissionId, ProjectDetailV2EntityDataMapper.createSubmissionRequest(projectId, text, filestack))
                .map(projectSubmission -> ProjectDetailV2EntityDataMapper.toProjectSubmissionDetails(projectSubmission));
    }

    @Override
    public Single<List<User>> fetchGroupMembers(int eclId, String query, int page, int limit) {
        // Group members come from Cloud's getNotCurators with eclId, query, page and limit passed
        // straight on, and the returned entities are converted to domain users in one step.
        return cloud.getNotCurators(eclId, query, page, limit).map(groupMember -> UserEntityDataMapper.toUsers(groupMember));
    }

    @Override
    public Single<ProjectSubmissionDetails> createSubmission(int submissionId, int projectId, String text, Filestack filestack) {
        return cloud.resubmitProject(submissionId, ProjectDetailV2EntityDataMapper.createSubmissionRequest(projectId, text, filestack))
                .map(projectSubmission -> ProjectDetailV2EntityDataMapper.toProjectSubmissionDetails(projectSubmission));

    }

    @Override
    public Single<Comment> updateComment(int commentId, int submissionId, String comment) {
        // Editing a remark uses Cloud's addProjectRemark with both commentId and submissionId; the
        // body holds only the comment text, the same body that addComment sends.
        return cloud.addProjectRemark(commentId, submissionId, ProjectDetailV2EntityDataMapper.createCommentRequest(comment))
                .map(comment1 -> CommentEntityDataMapper.toDomainComment(comment1));
    }

    @Override
    public Single<ProjectSubmissionDetails> saveSubmission(int submissionId, String text, Filestack filestack) {
        // Unlike the other two submission calls, this passes no separate project id: submissionId,
        // text and filestack go into the request body, and Cloud's createProjectSubmission takes
        // no id argument.
        return cloud.createProjectSubmission(ProjectDetailV2EntityDataMapper.createSubmissionRequest(submissionId, text, filestack))
                .map(projectSubmission -> ProjectDetailV2EntityDataMapper.toProjectSubmissionDetails(projectSubmission));
    }

    @Override
    public Single<ResponseResult> rateSubmission(int submissionId, String rating) {
        return cloud.submitProjectGrade(submissionId, ProjectDetailV2EntityDataMapper.createGradeRequest(rating)).map(result -> ResponseResultMapper.transform(result));
    }

    @Override
    public Single<Comment> addComment(int submissionId, String comment) {
        return cloud.addRemark(submissionId, ProjectDetailV2EntityDataMapper.createCommentRequest(comment))
                        .map(comment1 -> CommentEntityDataMapper.toDomainComment(comment1));
    }

    @Override
    public Single<ResponseResult> deleteSubmission(int submissionId) {
        // Deletion sends only the id to Cloud's removeItemById and turns its result into the
        // shared ResponseResult form that rateSubmission also uses.
        return cloud.removeItemById(submissionId).map(result -> ResponseResultMapper.transform(result));
    }

    @Override
    public Single<ProjectSubmissionDetail> fetchSubmissionDetail(int projectId, int page, int limit) {
        return cloud.fetchProjectSubmissionDetail(projectId, page, limit)
                .map(projectSubmissionDetail -> ProjectDetailV2EntityDataMapper.toProjectSubmissionDetail(projectSubmissionDetail));
    }
}
