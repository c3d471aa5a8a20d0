/*
 * Holds one public list of GroupChannelFollowing entries, which is null until set.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class AddChannelInGroupModel {
    public ArrayList<GroupChannelFollowing> teamsChannelsFollows;
}
