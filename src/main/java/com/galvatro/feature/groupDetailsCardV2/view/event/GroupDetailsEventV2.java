package com.galvatro.feature.groupDetailsCardV2.view.event;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.TeamListItem;

/**
 * Posted by the group detail screen when something shown in its tabs changed: the group itself, a
 * new comment, or a carousel tab. The one value set is the event's payload.
 */
public class GroupDetailsEventV2 {

    private Object payload;

    public Object getPayload() {
        return payload;
    }

    public TeamListItem getTeam() {
        return payload instanceof TeamListItem ? (TeamListItem) payload : null;
    }

    public void setTeam(TeamListItem team) {
        this.payload = team;
    }

    public void setComment(Comment comment) {
        this.payload = comment;
    }

    public void setCarouselTab(GroupCarouselsTab carouselTab) {
        this.payload = carouselTab;
    }
}
