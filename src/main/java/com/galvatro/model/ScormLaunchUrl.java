/*
 * Holds one launch link string, mapped by the field name launchLink.
 */
package com.galvatro.model;

public class ScormLaunchUrl {

    public String launchLink;

}
