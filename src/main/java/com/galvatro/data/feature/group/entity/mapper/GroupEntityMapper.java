/*
 * Maps two group requests from domain models to REST models: the list of channel follow choices
 * for a group, and the fields of a new team. Both mapping methods are static and return null for
 * null input.
 */
package com.galvatro.data.feature.group.entity.mapper;

import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.GroupChannelFollowing;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.model.PostCreateGroupParameter;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Has no fields and its mapping methods are static, so calls need no injected instance.
 */
@Singleton
public class GroupEntityMapper {
    /**
     * Lets Dagger supply an instance, although callers of the static methods need none.
     */
    @Inject
    public GroupEntityMapper() {

    }

    public static com.galvatro.model.AddChannelInGroupModel mapAddChannelInGroupModel(AddChannelInGroupModel addChannelInGroupModel) {
        com.galvatro.model.AddChannelInGroupModel model = null;
        if (addChannelInGroupModel != null) {
            model = new com.galvatro.model.AddChannelInGroupModel();
            // A null follow list stays null rather than becoming empty. Otherwise each non-null
            // entry is copied in order, with its channel id and subscribed flag. For example, two
            // entries with one null give a list of one.
            if (addChannelInGroupModel.teamsChannelsFollows != null) {
                model.teamsChannelsFollows = new ArrayList<>();
                for (GroupChannelFollowing following : addChannelInGroupModel.teamsChannelsFollows) {
                    if (following != null) {
                        com.galvatro.model.GroupChannelFollowing item = new com.galvatro.model.GroupChannelFollowing();
                        item.channelId = following.channelId;
                        item.subscribed = following.subscribed;
                        model.teamsChannelsFollows.add(item);
                    }
                }
            }
        }
        return model;
    }

    /**
     * Copies the name, description, image and the four flags one to one. No field is checked or
     * given a default.
     */
    public static PostCreateGroupParameter mapPostTeam(PostTeam postTeam) {
        PostCreateGroupParameter parameter = null;
        if (postTeam != null) {
            parameter = new PostCreateGroupParameter();
            parameter.autoAssignContent = postTeam.autoAssignContent;
            parameter.description = postTeam.description;
            parameter.image = postTeam.image;
            parameter.isMandatory = postTeam.isMandatory;
            parameter.isPrivate = postTeam.isPrivate;
            parameter.name = postTeam.name;
            parameter.onlyAdminCanPost = postTeam.onlyAdminCanPost;
        }
        return parameter;
    }
}
