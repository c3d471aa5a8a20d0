package com.galvatro.model;

import java.util.List;

public class ChannelUser {
    public List<String> authors;
    public List<User> curators;
    public List<String> notAuthors;
    public List<String> notCurators;
    public List<User> trustedCollaborators;
}
