/*
 * Gson request body for changing a user's account and profile: current and new password with
 * confirmation, email, handle, names, bio, cover image, profile and job-role attributes, websites,
 * a picture list, interests and two flags.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoRequest {
    @SerializedName("current_password")
    public String currentPassword;
    public String password;
    @SerializedName("password_confirmation")
    public String passwordConfirmation;
    public String email;
    public String handle;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String bio;
    public String coverimage;
    @SerializedName("_password")
    public String encryptedPassword;
    @SerializedName("profile_attributes")
    public ProfileAttributes profileAttributes;
    public List<String> websites;
    @SerializedName("picture_url")
    public List<Filestack> filestack;
    /**
     * Primitive booleans cannot be null, so Gson always writes clear_avatar and terms_accepted, as
     * false when unset.
     */
    @SerializedName("clear_avatar")
    public boolean clearAvatar;
    @SerializedName("user_interests")
    public List<String> userInterests;
    @SerializedName("job_role_attributes")
    public JobRole jobRole;
    @SerializedName("terms_accepted")
    public boolean isTermsConditionAcceptedRequired;
}
