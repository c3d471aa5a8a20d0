/*
 * Copies forum posts from the REST model into the domain ForumPost, field by field. Nested parts
 * go through the comment, resource parameter and user mappers. The list form builds on the
 * single-post form.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.data.feature.card.repository.mapper.ResourceParametersEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.ForumPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a course forum's posts from the REST models to the domain models.
 */
public class ForumPostEntityDataMapper {

    /** Null stays null. */
    public static ForumPost mapForumPost(com.galvatro.model.ForumPost post) {
        if (post == null) {
            return null;
        }
        ForumPost result = new ForumPost();
        result.commentsCount = post.commentsCount;
        result.createdAt = post.createdAt;
        // File resources, resource and user are converted by their own mappers. The other fields
        // are copied as they are.
        result.fileResources = CommentEntityDataMapper.toDomainFileResources(post.fileResources);
        result.id = post.id;
        result.message = post.message;
        result.resource = ResourceParametersEntityDataMapper.toResource(post.resource);
        result.title = post.title;
        result.upVoted = post.upVoted;
        result.user = UserEntityDataMapper.toUser(post.user);
        result.votesCount = post.votesCount;
        return result;
    }

    /** The posts in order, null entries dropped; never null. */
    public static List<ForumPost> mapForumPosts(List<com.galvatro.model.ForumPost> posts) {
        // Starts empty, so a null or empty input gives an empty list. For example, three posts
        // with one null among them give a list of two, in their input order.
        List<ForumPost> result = new ArrayList<>();
        if (posts != null) {
            for (com.galvatro.model.ForumPost post : posts) {
                ForumPost mapped = mapForumPost(post);
                if (mapped != null) {
                    result.add(mapped);
                }
            }
        }
        return result;
    }
}
