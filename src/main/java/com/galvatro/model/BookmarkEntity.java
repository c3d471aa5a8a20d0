package com.galvatro.model;

import java.util.List;

public class BookmarkEntity {
    public List<Bookmarks> bookmarks;
}
