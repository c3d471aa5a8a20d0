/*
 * Related organization entry with id, name, host URL and a suspended flag.
 */
package com.galvatro.model;

public class RelatedOrganization {
    public String hostUrl;
    public int id;
    public String name;
    public boolean suspended;
}
