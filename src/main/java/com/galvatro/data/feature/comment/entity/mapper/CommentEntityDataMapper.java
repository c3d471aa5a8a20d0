/*
 * Converts network comment models from com.galvatro.model into domain Comment and FileResource
 * objects by copying fields one by one. All the converters are static; the injected constructor
 * only lets dependency injection create an instance. Users and mentions are converted through
 * UserEntityDataMapper. The list converters skip any element whose conversion yields null, so null
 * entries in the input never reach the output.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.FileResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CommentEntityDataMapper {

    @Inject
    public CommentEntityDataMapper() {
    }

    /**
     * Never returns null and gives an empty list for an empty input, but a null collection throws
     * NullPointerException in the for-each.
     */
    public static List<Comment> toDomainComments(Collection<com.galvatro.model.Comment> cloudComments) {
        List<Comment> commentsList = new ArrayList<>();
        for (com.galvatro.model.Comment comment : cloudComments) {
            Comment domainComment = toDomainComment(comment);
            // Only a null source element yields null here, so this check drops null entries from
            // the input.
            if (domainComment != null) {
                commentsList.add(domainComment);
            }
        }
        return commentsList;
    }

    /**
     * Null in gives null out; otherwise every field is copied, with the network isUpvoted flag
     * landing in upVoted.
     */
    public static Comment toDomainComment(com.galvatro.model.Comment cloudComment) {
        Comment domainComment = null;
        if (cloudComment != null) {
            domainComment = new Comment();
            domainComment.id = cloudComment.id;
            domainComment.message = cloudComment.message;
            domainComment.user = UserEntityDataMapper.toUser(cloudComment.user);
            domainComment.votesCount = cloudComment.votesCount;
            domainComment.mentions = UserEntityDataMapper.toUsers(cloudComment.mentions);
            domainComment.createdAt = cloudComment.createdAt;
            domainComment.upVoted = cloudComment.isUpvoted;
            domainComment.isReported = cloudComment.isReported;
            domainComment.fileResources = toDomainFileResources(cloudComment.fileResources);
        }
        return domainComment;
    }

    public static List<FileResource> toDomainFileResources(List<com.galvatro.model.FileResource> cloudFileResources) {
        List<FileResource> fileResources = null;
        if (cloudFileResources != null) {
            fileResources = new ArrayList<>();
            for (com.galvatro.model.FileResource resource : cloudFileResources) {
                FileResource fileResource = toDomainFileResource(resource);
                if (fileResource != null) {
                    fileResources.add(fileResource);
                }
            }
            return fileResources;
        }

        return fileResources;
    }

    /**
     * Null in gives null out; otherwise copies id, fileType, fileName, fileUrl and available.
     */
    public static FileResource toDomainFileResource(com.galvatro.model.FileResource cloudFileResource) {
        FileResource fileResource = null;
        if (cloudFileResource != null) {
            fileResource = new FileResource();
            fileResource.id = cloudFileResource.id;
            fileResource.fileType = cloudFileResource.fileType;
            fileResource.fileName = cloudFileResource.fileName;
            fileResource.fileUrl = cloudFileResource.fileUrl;
            fileResource.available = cloudFileResource.available;
        }

        return fileResource;
    }

}
