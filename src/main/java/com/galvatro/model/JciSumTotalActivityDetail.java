/*
 * Holds a launch URL and a launch method id string.
 */
package com.galvatro.model;

public class JciSumTotalActivityDetail {
    public String cbtLaunchMethodId;
    public String launchUrl;
}
