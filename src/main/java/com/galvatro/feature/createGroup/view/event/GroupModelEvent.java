package com.galvatro.feature.createGroup.view.event;

import com.galvatro.domain.model.TeamListItem;

/**
 * Posted when a group is created, edited, deleted, left or joined, so that the lists and screens
 * showing it can update the one group.
 */
public class GroupModelEvent {

    public enum GroupAction {
        CREATE, EDIT, DELETE, LEAVE, ADD
    }

    private TeamListItem team;

    private GroupAction action;

    public TeamListItem getTeam() {
        return team;
    }

    public void setTeam(TeamListItem team) {
        this.team = team;
    }

    public GroupAction getAction() {
        return action;
    }

    public void setAction(GroupAction action) {
        this.action = action;
    }
}
