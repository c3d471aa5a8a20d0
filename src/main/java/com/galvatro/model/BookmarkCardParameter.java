/*
 * Wraps one BookmarkParameter under the field name bookmark.
 */
package com.galvatro.model;

public class BookmarkCardParameter {
    public BookmarkParameter bookmark;
}
