/*
 * Wraps one Bookmarks object under the field name bookmarks.
 */
package com.galvatro.model;

public class BookmarkEntity {
    public Bookmarks bookmarks;
}
