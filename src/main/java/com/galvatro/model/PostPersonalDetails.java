/*
 * Request wrapper that nests PersonalDetails under the personalDetails field.
 */
package com.galvatro.model;

public class PostPersonalDetails {
    public PersonalDetails personalDetails;
}
