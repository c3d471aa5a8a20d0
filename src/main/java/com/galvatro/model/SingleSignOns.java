/*
 * One sign-in option entry with a position, names, two URLs, a label and an icon.
 */
package com.galvatro.model;

public class SingleSignOns {
    public int position;
    public String name;
    public String webAuthenticationUrl;
    public String ssoName;
    public String authenticationUrl;
    public String labelName;
    public String iconUrl;
}
