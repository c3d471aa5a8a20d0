package com.galvatro.data.feature.projectDetailV2.mapper;

import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ProjectSubmissionsComment;
import com.galvatro.model.ProjectSubmissionDetails;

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
            media.thumbnailUrl = file.thumbnail;
            media.thumbnailKey = file.thumbnailKey;
        }
        ProjectSubmissionsComment comment = null;
        if (details.comment != null) {
            comment = new ProjectSubmissionsComment(details.comment.id, details.comment.commentableId,
                    details.comment.commentableType, details.comment.message, details.comment.userId);
        }
        return new com.galvatro.domain.model.ProjectSubmissionDetails(details.id, details.grade, details.submission,
                media, details.isPass, details.submissionsCount, comment);
    }
}
