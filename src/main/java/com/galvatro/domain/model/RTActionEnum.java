package com.galvatro.domain.model;

/**
 * The rich-text actions of the text editor's option bar.
 */
public enum RTActionEnum {
    BOLD,
    ITALIC,
    UNDERLINE,
    NUMBER_LIST,
    BULLET_LIST,
    LINK
}
