/*
 * Serializable pair of OrgLabelMenuConfig entries for the header's background color and icon
 * color.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgHeaderConfig implements Serializable {
    public OrgLabelMenuConfig headerBackgroundColor;
    public OrgLabelMenuConfig headerIconColor;
}
