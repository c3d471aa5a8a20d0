/*
 * Implements the domain's project-detail repository by forwarding each call, with its arguments
 * unchanged, to the data store the injected factory returns, and hands back that store's Single as
 * is. It keeps no state beyond the factory, so it can be held as a singleton. Mapping from network
 * entities to domain models happens in the store, not here. Several methods reach store methods
 * under other names, so follow the pairing below when tracing a call.
 */
package com.galvatro.data.feature.projectDetailV2.repository;

import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class ProjectDetailV2DataRepository implements ProjectDetailV2Repository {

    /**
     * The store is asked for on every call rather than kept in a field, so whichever store the
     * factory returns at that moment serves the request.
     */
    private final ProjectDetailV2DataStoreFactory dataStoreFactory;

    @Inject
    public ProjectDetailV2DataRepository(ProjectDetailV2DataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ProjectCardMetricInfo> getCardMetricInfo(String cardId) {
        return dataStoreFactory.getDataStore().fetchProjectCard(cardId);
    }

    @Override
    public Single<ProjectSubmissionDetails> updateSubmission(int submissionId, int projectId, String text, Filestack filestack) {
        return dataStoreFactory.getDataStore().updateSubmission(submissionId, projectId, text, filestack);
    }

    @Override
    public Single<List<User>> getCardUsers(int eclId, String query, int page, int limit) { return dataStoreFactory.getDataStore().fetchGroupMembers(eclId, query, page, limit); }

    @Override
    public Single<ProjectSubmissionDetails> resubmitSubmission(int submissionId, int projectId, String text, Filestack filestack) {
        return dataStoreFactory.getDataStore().createSubmission(submissionId, projectId, text, filestack);
    }

    @Override
    public Single<Comment> updateRemark(int commentId, int submissionId, String comment) {
        return dataStoreFactory.getDataStore().updateComment(commentId, submissionId, comment);
    }

    @Override
    public Single<ProjectSubmissionDetails> submitProject(int submissionId, String text, Filestack filestack) {
        return dataStoreFactory.getDataStore().saveSubmission(submissionId, text, filestack);
    }

    @Override
    public Single<ResponseResult> gradeSubmission(int submissionId, String rating) {
        return dataStoreFactory.getDataStore().rateSubmission(submissionId, rating);
    }

    @Override
    public Single<Comment> addRemark(int submissionId, String comment) {
        return dataStoreFactory.getDataStore().addComment(submissionId, comment);
    }

    @Override
    public Single<ResponseResult> removeSubmission(int submissionId) {
        return dataStoreFactory.getDataStore().deleteSubmission(submissionId);
    }

    @Override
    public Single<ProjectSubmissionDetail> getCardSubmissions(int submissionId, int page, int limit) {
        return dataStoreFactory.getDataStore().fetchSubmissionDetail(submissionId, page, limit);
    }
}
