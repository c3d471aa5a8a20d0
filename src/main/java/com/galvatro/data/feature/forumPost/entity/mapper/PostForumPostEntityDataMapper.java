/*
 * Builds the REST request body for a new forum post from the domain PostForumPost, copying the
 * file ids, group id, message, title and type by assignment. A null input yields null.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.domain.model.PostForumPost;

/**
 * The request body of a new forum post; null stays null.
 */
public class PostForumPostEntityDataMapper {

    public static com.galvatro.model.PostForumPost mapPostForumPost(PostForumPost post) {
        if (post == null) {
            return null;
        }
        com.galvatro.model.PostForumPost result = new com.galvatro.model.PostForumPost();
        result.file_ids = post.file_ids;
        result.group_id = post.group_id;
        result.message = post.message;
        result.title = post.title;
        result.type = post.type;
        return result;
    }
}
