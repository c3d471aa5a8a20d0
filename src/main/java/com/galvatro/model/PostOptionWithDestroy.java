/*
 * Poll option that inherits label and is_correct and adds an id and a destroy flag.
 */
package com.galvatro.model;

public class PostOptionWithDestroy extends PostPollOption {
    public boolean destroy;
    public int id;
}
