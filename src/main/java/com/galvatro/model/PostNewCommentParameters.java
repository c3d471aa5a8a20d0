/*
 * Request wrapper that nests a PostComment under the comment field.
 */
package com.galvatro.model;

public class PostNewCommentParameters {
    public PostComment comment;
}
