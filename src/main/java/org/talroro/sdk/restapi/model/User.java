/*
 * Models a user whose JSON keys map onto private fields through Gson's @SerializedName; selected
 * fields are exposed through getters and setters. The same object is flattened into a Parcel to
 * pass between Android components, and the Parcel constructor must read fields in the exact order
 * writeToParcel writes them. getAppRole works out a per-app role from original_role.
 */
package org.talroro.sdk.restapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User implements Parcelable {

  @SerializedName("user_id")
  private String userId;
  @SerializedName("first_name")
  private String firstName;
  @SerializedName("last_name")
  private String lastName;
  @SerializedName("user_email")
  private String userEmail;
  @SerializedName("user_key")
  private String userKey;

  @SerializedName("is_suspend")
  private String isSuspend;
  @SerializedName("settings")
  private String settings;
  @SerializedName("image_url")
  private String imageUrl;
  @SerializedName("is_verified")
  private String isVerified;
  @SerializedName("creation_date")
  private String creationDate;
  @SerializedName("modification_date")
  private String modificationDate;

  private String original_role;
  @SerializedName("role")
  private String role;
  @SerializedName("organization_id")
  private String organizationId;
  @SerializedName("relation_id")
  private String relationId;
  @SerializedName("refreshtoken")
  private String refreshtoken;
  @SerializedName("organization")
  private Organization organization;

  @SerializedName("keep_login")
  private int keepLogin;
  @SerializedName("is_paid")
  private int isPaid;
  @SerializedName("mandatory_pass_change")
  private int mandatoryPassChange;
  /**
   * Holds application ids; getAppRole checks this list with contains.
   */
  @SerializedName("app_access")
  private List<String> appAccess;
  @SerializedName("cdn_signature")
  private String cdnSignature;
  @SerializedName("cdn_signature_expiry")
  private int cdnSignatureExpiry;

  @SerializedName("accesstoken")
  private String accesstoken;
  @SerializedName("image_id")
  private String imageId;
  @SerializedName("org_role_id")
  private String orgRoleId;


  /**
   * email, password and handle also have no annotation, so Gson uses the field names as keys;
   * email is a separate value from userEmail, which maps to "user_email".
   */
  private String email;
  private String password;

  /**
   * Gson reads either "name" or "fullName" into this field, and the last one seen wins if both
   * appear; on output it always writes "name".
   */
  @SerializedName(value = "name", alternate = "fullName")

  private String name;

  private String handle;


  /**
   * Reads by position, in this order: 18 strings from userId to refreshtoken, three ints, the
   * appAccess list, cdnSignature, its int expiry, then accesstoken, email, password, name and
   * handle. Each read must mirror writeToParcel line for line, or every later field is shifted.
   */
  public User(Parcel in) {
    userId = in.readString();
    firstName = in.readString();
    lastName = in.readString();
    userEmail = in.readString();
    userKey = in.readString();
    imageId = in.readString();
    isSuspend = in.readString();
    settings = in.readString();
    imageUrl = in.readString();
    isVerified = in.readString();
    creationDate = in.readString();
    modificationDate = in.readString();
    relationId = in.readString();;
    original_role = in.readString();;
    role = in.readString();;
    organizationId = in.readString();;
    orgRoleId= in.readString();;
    refreshtoken= in.readString();;
    keepLogin = in.readInt();
    isPaid = in.readInt();
    mandatoryPassChange = in.readInt();
    // createStringArrayList pairs with writeStringList and returns null when a null list was
    // written, so appAccess can be null after unparceling.
    appAccess = in.createStringArrayList();
    cdnSignature = in.readString();
    cdnSignatureExpiry = in.readInt();
    accesstoken = in.readString();
    email = in.readString();
    password = in.readString();;
    name = in.readString();;
    handle = in.readString();;
  }


  public String getAccesstoken() {
    return accesstoken;
  }

  /**
   * When original_role is "app_admin", the result is "creator"; any other role comes back
   * unchanged, so "editor" yields "editor". Calling equals on the literal keeps a null
   * original_role from throwing: it goes to the else branch and returns null.
   */
  public String getAppRole(String appId) {
    if ("app_admin".equals(original_role)) {
      if (appAccess != null && appAccess.size() > 0) {
        if (appAccess.contains(appId)) {
          return "creator";
        }
      }
      return "creator";
    } else {
      return original_role;
    }

  }

  public String getCdnSignature() {
    return cdnSignature;
  }

  public int getCdnSignatureExpiry() {
    return cdnSignatureExpiry;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getLastName() {
    return lastName;
  }

  public String getName() {
    return name;
  }

  public Organization getOrganization() {
    return organization;
  }

  public String getOrganizationId() {
    return organizationId;
  }

  public String getOriginal_role() {
    return original_role;
  }

  public String getRefreshtoken() {
    return refreshtoken;
  }

  public String getRole() {
    return role;
  }

  public String getSettings() {
    return settings;
  }

  public String getUserEmail() {
    return userEmail;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserKey() {
    return userKey;
  }



  public void setAccesstoken(String accesstoken) {
    this.accesstoken = accesstoken;
  }

  public void setCdnSignature(String cdnSignature) {
    this.cdnSignature = cdnSignature;
  }

  public void setCdnSignatureExpiry(int cdnSignatureExpiry) {
    this.cdnSignatureExpiry = cdnSignatureExpiry;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrganizationId(String organizationId) {
    this.organizationId = organizationId;
  }

  public void setOriginal_role(String original_role) {
    this.original_role = original_role;
  }

  public void setRefreshtoken(String refreshtoken) {
    this.refreshtoken = refreshtoken;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public void setSettings(String settings) {
    this.settings = settings;
  }

  public void setUserEmail(String userEmail) {
    this.userEmail = userEmail;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array of
   * the given size.
   */
  public static final Creator<User> CREATOR = new Creator<User>() {

    public User createFromParcel(Parcel in) {
      return new User(in);
    }

    public User[] newArray(int size) {
      return new User[size];
    }

  };

  /**
   * Writes fields in the order the Parcel constructor reads them; writeStringList stores a null
   * appAccess as a null marker rather than failing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(userId);
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(userEmail);
    dest.writeString(userKey);
    dest.writeString(imageId);
    dest.writeString(isSuspend);
    dest.writeString(settings);
    dest.writeString(imageUrl);
    dest.writeString(isVerified);
    dest.writeString(creationDate);
    dest.writeString(modificationDate);
    dest.writeString(relationId);
    dest.writeString(original_role);
    dest.writeString(role);
    dest.writeString(organizationId);
    dest.writeString(orgRoleId);
    dest.writeString(refreshtoken);
    dest.writeInt(keepLogin);
    dest.writeInt(isPaid);
    dest.writeInt(mandatoryPassChange);
    dest.writeStringList(appAccess);
    dest.writeString(cdnSignature);
    dest.writeInt(cdnSignatureExpiry);
    dest.writeString(accesstoken);
    dest.writeString(email);
    dest.writeString(password);
    dest.writeString(name);
    dest.writeString(handle);


  }

  /**
   * Returning 0 signals that no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
