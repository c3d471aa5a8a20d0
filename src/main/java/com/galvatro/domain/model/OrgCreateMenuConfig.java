/*
 * Serializable group of four OrgLabelMenuConfig entries, one per create-menu item. Any entry left
 * unset stays null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCreateMenuConfig implements Serializable {
    public OrgLabelMenuConfig ama;
    public OrgLabelMenuConfig createSmartbite;
    public OrgLabelMenuConfig livestream;
    public OrgLabelMenuConfig perfectYourPitch;
}
