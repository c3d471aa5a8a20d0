/*
 * Pairs an id and a step number with the related UserInfo.
 */
package com.galvatro.model;

public class Parameters {
    public int id;
    public int step;
    public UserInfo user;
}
