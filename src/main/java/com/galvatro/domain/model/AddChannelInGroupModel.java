package com.galvatro.domain.model;

import java.io.Serializable;

public class AddChannelInGroupModel implements Serializable {
    public String teamsChannelsFollows;
}
