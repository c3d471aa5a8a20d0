/*
 * Converts team activity network models into domain activity items, field by field.
 * toActivityItems walks the model's activityStreams list and calls toActivityItem for each entry,
 * which uses the user mapper and toLinkableItem for the nested objects.
 */
package com.galvatro.data.feature.teamActivity.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamActivityLinkableItem;
import com.galvatro.model.TeamActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamActivityEntityDataMapper {
    /**
     * A null model still yields a new, empty linkable item rather than null.
     */
    public static TeamActivityLinkableItem toLinkableItem(com.galvatro.model.TeamActivityLinkableItem linkableItemModel) {
        TeamActivityLinkableItem linkableItem = new TeamActivityLinkableItem();
        if (linkableItemModel != null) {
            linkableItem.id = linkableItemModel.id;
            linkableItem.type = linkableItemModel.type;
        }
        return linkableItem;
    }

    /**
     * When the model is null, returns an empty item with type left unset. Otherwise it copies the
     * fields, renames textSnippet to snippet and sets type to "activity".
     */
    public static TeamActivityItem toActivityItem(com.galvatro.model.TeamActivityItem activityItemModel) {
        TeamActivityItem activityItem = new TeamActivityItem();
        if (activityItemModel != null) {
            activityItem.createdAt = activityItemModel.createdAt;
            activityItem.action = activityItemModel.action;
            activityItem.id = activityItemModel.id;
            activityItem.updatedAt = activityItemModel.updatedAt;

            activityItem.userId = activityItemModel.userId;
            activityItem.organizationId = activityItemModel.organizationId;
            activityItem.snippet = activityItemModel.textSnippet;
            activityItem.user = UserEntityDataMapper.toUser(activityItemModel.user);
            activityItem.linkable = TeamActivityEntityDataMapper.toLinkableItem(activityItemModel.linkable);
            activityItem.type = "activity";
        }
        return activityItem;
    }

    /**
     * The model and its activityStreams list must be non-null, because the loop reads the list
     * directly; an empty list gives an empty result.
     */
    public static List<TeamActivityItem> toActivityItems(TeamActivity model) {
        List<TeamActivityItem> items = new ArrayList<>();
        for (com.galvatro.model.TeamActivityItem activityItemModel : model.activityStreams) {
            TeamActivityItem item = TeamActivityEntityDataMapper.toActivityItem(activityItemModel);
            if (item != null)
                items.add(item);
        }
        return items;
    }
}
