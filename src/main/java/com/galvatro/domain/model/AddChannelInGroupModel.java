package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable wrapper around one ArrayList of GroupChannelFollowing entries.
 */
public class AddChannelInGroupModel implements Serializable {
    public ArrayList<GroupChannelFollowing> teamsChannelsFollows;
}
