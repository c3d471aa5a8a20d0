/*
 * The values for editing a card: the PostInsight card, user names and handle, organization id,
 * profile attributes and endpoint. Several feature switches are held as strings, not booleans.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EditSmartbiteParameters implements Serializable {
    public PostInsight card;
    public String enableQuizTitleUpdateFromNativeApp;
    public String endpoint;
    public String firstName;
    public String handle;
    public String isEnableLiveEventDescUpdateFromNativeApp;
    public String isNativeSmartcardContributorAllowed;
    public String lastName;
    public int organizationId;
    public ProfileAttributes profileAttributes;
}
