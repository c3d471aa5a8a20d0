package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderBoard implements Serializable {
    public String currentUser;
    public List<LeaderBoardItem> users;
}
