/*
 * Groups the chosen post targets: channels, teams, users and topics, plus a type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostTo implements Serializable {
   public List<Channel> channelCollection;
    public List<TeamListItem> teamListItems;
    public List<User> userList;
    public String type;
    /**
     * The concrete HashMap and ArrayList types keep this map Serializable along with the class.
     */
    public HashMap<String, ArrayList<Integer>> alreadySelectedList;
    public List<Topic> topicList ;
}
