/*
 * Builds the network request body for posting a comment from a domain PostComment. A null input
 * yields null; otherwise it wraps a new network PostComment whose message is HTML-escaped and
 * whose file_ids are copied over as given.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.PostComment;
import com.galvatro.model.PostNewCommentParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostCommentEntityDataMapper {

    @Inject
    public PostCommentEntityDataMapper() {
    }

    public static PostNewCommentParameters toPostNewCommentParameters(PostComment domainPostComment) {
        PostNewCommentParameters cloudPostNewCommentParameters = null;
        if (domainPostComment != null) {
            cloudPostNewCommentParameters = new PostNewCommentParameters();
            cloudPostNewCommentParameters.comment = new com.galvatro.model.PostComment();
            // Escaping happens here, so callers hand over the raw text; text escaped before this
            // call would be escaped a second time.
            cloudPostNewCommentParameters.comment.message = EdDataUtility.escapeHtml(domainPostComment.message);
            cloudPostNewCommentParameters.comment.file_ids = domainPostComment.file_ids;
        }
        return cloudPostNewCommentParameters;
    }
}
