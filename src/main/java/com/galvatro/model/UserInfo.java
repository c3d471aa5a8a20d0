/*
 * A mutable set of a user's profile and account fields: names, email, handle, images, bio, job
 * role, interests, websites and four separate password strings, all public with no checks.
 */
package com.galvatro.model;

import java.util.List;

public class UserInfo {
    public String bio;
    public boolean clearAvatar;
    public String coverimage;
    public String currentPassword;
    public String email;
    public String encryptedPassword;
    public String firstName;
    public String handle;
    public boolean isTermsConditionAcceptedRequired;
    public JobRole jobRole;
    public String lastName;
    public String password;
    public String passwordConfirmation;
    public String pictureUrl;
    public ProfileAttributes profileAttributes;
    public List<String> userInterests;
    public List<String> websites;
}
