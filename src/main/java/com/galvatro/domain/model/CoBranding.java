/*
 * Co-branding images, with a Boolean enabled flag that stays null until it is set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CoBranding implements Serializable {
    public Boolean enabled;
    public String orgLogo;
    public String orgSubBrandImage;
    public String orgTeamLogo;
}
