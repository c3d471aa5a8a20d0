/*
 * Declares the data operations the project detail feature needs: remarks, submissions, grading,
 * card users, card submissions and metric info. Each returns an RxJava Single, so a call yields
 * either one value or one error. The @NotNull marks state that implementations return a non-null
 * Single.
 */
package com.galvatro.domain.feature.projectDetailV2.repository

import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import org.jetbrains.annotations.NotNull
import rx.Single

interface ProjectDetailV2Repository {

    @NotNull
    fun updateRemark(submissionId: Int, remarkId: Int, message: String?): Single<Comment>

    @NotNull
    fun resubmitSubmission(submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?): Single<ProjectSubmissionDetails>

    /**
     * Takes only a submission id and a message, whereas updateRemark also needs a remarkId.
     */
    @NotNull
    fun addRemark(submissionId: Int, message: String?): Single<Comment>

    @NotNull
    fun gradeSubmission(submissionId: Int, grade: String?): Single<ResponseResult>

    @NotNull
    fun updateSubmission(submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?): Single<ProjectSubmissionDetails>

    @NotNull
    fun removeSubmission(submissionId: Int): Single<ResponseResult>

    @NotNull
    fun submitProject(projectId: Int, submissionUrl: String?, media: Filestack?): Single<ProjectSubmissionDetails>

    /**
     * userType may be null, and limit and offset are plain Ints with no range checks at this
     * level.
     */
    @NotNull
    fun getCardUsers(cardId: Int, userType: String?, limit: Int, offset: Int): Single<List<User>>

    @NotNull
    fun getCardSubmissions(cardId: Int, limit: Int, offset: Int): Single<ProjectSubmissionDetail>

    /**
     * Unlike the other card lookups, this one takes its card id as a non-null String instead of an
     * Int.
     */
    @NotNull
    fun getCardMetricInfo(@NotNull cardId: String): Single<ProjectCardMetricInfo>
}
