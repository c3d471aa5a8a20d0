/*
 * A launch URL and a launch method id, each readable through its getter or its public field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class JciSumTotalActivityDetail implements Serializable {
    public String cbtLaunchMethodId;
    public String launchUrl;

    public String getCbtLaunchMethodId() {
        return cbtLaunchMethodId;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }
}
