package com.galvatro.model;

import java.util.List;

public class LeaderBoard {
    public String currentUser;
    public List<User> users;
}
