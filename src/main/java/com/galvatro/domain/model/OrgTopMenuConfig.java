/*
 * Serializable group of six OrgLabelMenuConfig entries, one per top menu tab: channels, create,
 * discover, home, learn and me.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgTopMenuConfig implements Serializable {
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig create;
    public OrgLabelMenuConfig discover;
    public OrgLabelMenuConfig home;
    public OrgLabelMenuConfig learn;
    public OrgLabelMenuConfig me;
}
