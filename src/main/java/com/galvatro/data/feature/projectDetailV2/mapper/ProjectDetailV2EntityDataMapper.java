/*
 * Converts project-card data from the REST layer into domain objects, and builds the request
 * bodies sent back for submissions, comments and grades. Inbound methods return null for a null
 * top-level input; missing nested parts become null fields or empty lists. Two private toFilestack
 * overloads translate media in each direction, renaming thumbnail to thumbnailUrl and back.
 * toSubmissionDetailsData keeps at most one file, while the submission-list path through
 * toProjectSubmissions keeps every file.
 */
package com.galvatro.data.feature.projectDetailV2.mapper;

import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissions;
import com.galvatro.domain.model.ProjectSubmissionsComment;
import com.galvatro.domain.model.User;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionDetails;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.ProjectSubmissionSubmittedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps project-card submissions between the REST models and the domain models.
 */
public class ProjectDetailV2EntityDataMapper {

    /**
     * The learner's submission on a project card. The first media file, if any, is the
     * submission's file.
     */
    public static com.galvatro.domain.model.ProjectSubmissionDetails toSubmissionDetailsData(ProjectSubmissionDetails details) {
        if (details == null) {
            return null;
        }
        Filestack media = null;
        // The three checks run left to right, so get(0) is reached only on a non-null, non-empty
        // list. A list whose first entry is null gives no file, even if later entries exist.
        if (details.media != null && !details.media.isEmpty() && details.media.get(0) != null) {
            com.galvatro.model.Filestack file = details.media.get(0);
            media = new Filestack();
            media.url = file.url;
            media.isCoverImage = file.isCoverImage;
            media.source = file.source;
            media.mimetype = file.mimetype;
            media.size = file.size;
            media.filename = file.filename;
            media.key = file.key;
            media.handle = file.handle;
            media.status = file.status;
            // The REST field thumbnail maps to thumbnailUrl here, the same renaming toFilestack
            // uses.
            media.thumbnailUrl = file.thumbnail;
            media.thumbnailKey = file.thumbnailKey;
        }
        ProjectSubmissionsComment comment = null;
        if (details.comment != null) {
            // The constructor arguments are id, commentableId, commentableType, message and
            // userId, in that order; toProjectSubmissions uses the same order.
            comment = new ProjectSubmissionsComment(details.comment.id, details.comment.commentableId,
                    details.comment.commentableType, details.comment.message, details.comment.userId);
        }
        // A missing comment or file reaches the domain object as null.
        return new com.galvatro.domain.model.ProjectSubmissionDetails(details.id, details.grade, details.submission,
                media, details.isPass, details.submissionsCount, comment);
    }

    /**
     * Copies the three counts. A null metric gives null rather than an object with zero counts.
     */
    public static ProjectCardMetricInfo toProjectCardMetricInfo(com.galvatro.model.ProjectCardMetricInfo metric) {
        if (metric == null) {
            return null;
        }
        ProjectCardMetricInfo info = new ProjectCardMetricInfo();
        info.projectAssignedCount = metric.projectAssignedCount;
        info.projectSubmissionCount = metric.projectSubmissionCount;
        info.projectSubmissionGradeCount = metric.projectSubmissionGradeCount;
        return info;
    }

    /** The submission's text and its one file, if any, for the project card projectId. */
    public static ProjectSubmissionRequest createSubmissionRequest(int projectId, String text, Filestack filestack) {
        ProjectSubmissionRequest request = new ProjectSubmissionRequest();
        // The project id travels as a string, so 42 becomes "42".
        request.projectId = String.valueOf(projectId);
        request.submission = text;
        // Both branches yield immutable lists from Collections, so the request's media cannot be
        // appended to later. Without a file it is an empty list, never null.
        request.media = filestack == null ? Collections.emptyList() : Collections.singletonList(toFilestack(filestack));
        return request;
    }

    public static com.galvatro.domain.model.ProjectSubmissionDetails toProjectSubmissionDetails(ProjectSubmission submission) {
        // ProjectSubmission is passed where ProjectSubmissionDetails is expected, so it goes
        // through exactly the same mapping, including the null result for null input.
        return toSubmissionDetailsData(submission);
    }

    public static ProjectAddUpdateRemarkReqBody createCommentRequest(String comment) {
        ProjectAddUpdateRemarkReqBody body = new ProjectAddUpdateRemarkReqBody();
        body.message = comment;
        return body;
    }

    public static ProjectGradeData createGradeRequest(String rating) {
        ProjectGradeData gradeData = new ProjectGradeData();
        gradeData.grade = rating;
        return gradeData;
    }

    public static ProjectSubmissionDetail toProjectSubmissionDetail(com.galvatro.model.ProjectSubmissionDetail detail) {
        if (detail == null) {
            return null;
        }
        ProjectSubmissionDetail submissionDetail = new ProjectSubmissionDetail();
        // The list is created before the null check, so a detail with no submissions maps to an
        // empty list, never null.
        submissionDetail.projectSubmissionList = new ArrayList<>();
        if (detail.projectSubmissions != null) {
            for (com.galvatro.model.ProjectSubmissions item : detail.projectSubmissions) {
                // Null entries are dropped and the rest keep their order, so [a, null, b] becomes
                // two mapped items.
                if (item != null) {
                    submissionDetail.projectSubmissionList.add(toProjectSubmissions(item));
                }
            }
        }
        return submissionDetail;
    }

    private static ProjectSubmissions toProjectSubmissions(com.galvatro.model.ProjectSubmissions item) {
        ProjectSubmissions submissions = new ProjectSubmissions();
        submissions.setId(item.id);
        submissions.setSubmission(item.submission);
        submissions.setAssignDate(item.assignDate);
        submissions.setSubmittedOn(item.submittedOn);
        submissions.setGrade(item.grade);
        submissions.setDueDate(item.dueDate);
        // Submitter and assigner share toUser, so either one is null when the REST object lacks
        // it.
        submissions.setProjectSubmissionSubmittedBy(toUser(item.submittedBy));
        submissions.setProjectSubmissionAssignedBy(toUser(item.assigner));
        // With no comment, setComment is not called and the field keeps whatever a new
        // ProjectSubmissions starts with.
        if (item.comment != null) {
            submissions.setComment(new ProjectSubmissionsComment(item.comment.id, item.comment.commentableId,
                    item.comment.commentableType, item.comment.message, item.comment.userId));
        }
        // Unlike toSubmissionDetailsData, every file is kept, and a null entry becomes an empty
        // Filestack instead of being skipped: three entries give three files. When media is null,
        // the file list is not set at all.
        if (item.media != null) {
            List<Filestack> files = new ArrayList<>();
            for (com.galvatro.model.Filestack file : item.media) {
                files.add(toFilestack(file));
            }
            submissions.setFileStackList(files);
        }
        return submissions;
    }

    private static User toUser(ProjectSubmissionSubmittedBy person) {
        if (person == null) {
            return null;
        }
        User user = new User();
        user.id = person.id;
        user.name = person.name;
        user.handle = person.handle;
        user.picture = person.picture;
        return user;
    }

    /**
     * A null file gives an empty Filestack rather than null, which is why null media entries
     * survive in toProjectSubmissions.
     */
    private static Filestack toFilestack(com.galvatro.model.Filestack file) {
        Filestack media = new Filestack();
        if (file != null) {
            media.url = file.url;
            media.isCoverImage = file.isCoverImage;
            media.source = file.source;
            media.mimetype = file.mimetype;
            media.size = file.size;
            media.filename = file.filename;
            media.key = file.key;
            media.handle = file.handle;
            media.status = file.status;
            media.thumbnailUrl = file.thumbnail;
            media.thumbnailKey = file.thumbnailKey;
        }
        return media;
    }

    /**
     * Has no null check. Its only caller, createSubmissionRequest, does not call it when the file
     * is null.
     */
    private static com.galvatro.model.Filestack toFilestack(Filestack media) {
        com.galvatro.model.Filestack file = new com.galvatro.model.Filestack();
        file.url = media.url;
        file.isCoverImage = media.isCoverImage;
        file.source = media.source;
        file.mimetype = media.mimetype;
        file.size = media.size;
        file.filename = media.filename;
        file.key = media.key;
        file.handle = media.handle;
        file.status = media.status;
        file.thumbnail = media.thumbnailUrl;
        file.thumbnailKey = media.thumbnailKey;
        return file;
    }
}
