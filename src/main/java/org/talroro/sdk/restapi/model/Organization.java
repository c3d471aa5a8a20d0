/*
 * Holds an organization's profile and settings, read from JSON by Gson through @SerializedName
 * keys and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel carries no field
 * names and each value is read back from the position it was written to. Nullable Booleans travel
 * as one byte each and lists as string lists. customDomain, shareChannelsEnabled and quarters are
 * not written, so they come back null after a round trip.
 */
package org.talroro.sdk.restapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Organization implements Parcelable {
    @SerializedName("organization_id")
    public String organizationId;
    @SerializedName("name")
    public String name;
    @SerializedName("about")
    public String about;
    @SerializedName("description")
    public String description;
    @SerializedName("image_id")
    public String imageId;
    @SerializedName("orgkey")
    public String orgkey;
    @SerializedName("bucket")
    public String bucket;
    /**
     * Kept as the String received; nothing here parses it.
     */
    @SerializedName("settings")
    public String settings;
    /**
     * Status flags such as isActive, isVerified and isSuspend are Strings, not Booleans, so they
     * travel as strings in the Parcel too.
     */
    @SerializedName("is_active")
    public String isActive;
    @SerializedName("creation_date")
    public String creationDate;
    @SerializedName("modification_date")
    public String modificationDate;
    @SerializedName("is_verified")
    public String isVerified;
    @SerializedName("is_suspend")
    public String isSuspend;
    @SerializedName("image_path")
    public String imagePath;
    @SerializedName("role")
    public String role;
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * Primitive int: it is 0 when the JSON lacks id, and it is the only field written with
     * writeInt.
     */
    @SerializedName("id")
    public int id;
    /**
     * Boxed Boolean, so that an absent value stays distinct from false; the Parcel code keeps that
     * three-way state in one byte.
     */
    @SerializedName("isOpen")
    public Boolean isOpen;
    @SerializedName("isRegistrable")
    public Boolean isRegistrable;
    @SerializedName("bannerUrl")
    public String bannerUrl;
    @SerializedName("coBrandingLogo")
    public String coBrandingLogo;
    @SerializedName("hostName")
    public String hostName;
    @SerializedName("homePage")
    public String homePage;
    @SerializedName("showSubBrandOnLogin")
    public Boolean showSubBrandOnLogin;
    @SerializedName("isOnboardingConfigurable")
    public Boolean isOnboardingConfigurable;

    /**
     * Each read must match the write at the same position in writeToParcel. A new field has to go
     * in at the same spot in both methods, or every later value shifts and is read into the wrong
     * field.
     */
    public Organization(Parcel in) {
        organizationId = in.readString();
        name = in.readString();
        about = in.readString();
        imageId = in.readString();
        orgkey = in.readString();
        bucket = in.readString();
        settings = in.readString();
        isActive = in.readString();
        creationDate = in.readString();
        modificationDate = in.readString();
        isVerified = in.readString();
        isSuspend = in.readString();
        imagePath = in.readString();
        imageUrl = in.readString();
        role = in.readString();
        id = in.readInt();
        description = in.readString();
        // Nullable booleans: 0 = null, 1 = true, anything else = false
        byte isOpenVal = in.readByte();
        isOpen = isOpenVal == 0x00 ? null : isOpenVal == 0x01;
        byte isRegistrableVal = in.readByte();
        isRegistrable = isRegistrableVal == 0x00 ? null : isRegistrableVal == 0x01;
        bannerUrl = in.readString();
        coBrandingLogo = in.readString();
        hostName = in.readString();
        homePage = in.readString();
        byte showSubBrandOnLoginVal = in.readByte();
        showSubBrandOnLogin = showSubBrandOnLoginVal == 0x00 ? null : showSubBrandOnLoginVal == 0x01;
        byte showOnboardingVal = in.readByte();
        showOnboarding = showOnboardingVal == 0x00 ? null : showOnboardingVal == 0x01;
        byte isOnboardingConfigurableVal = in.readByte();
        isOnboardingConfigurable = isOnboardingConfigurableVal == 0x00 ? null : isOnboardingConfigurableVal == 0x01;
        byte enableRoleBasedAuthorizationVal = in.readByte();
        enableRoleBasedAuthorization = enableRoleBasedAuthorizationVal == 0x00 ? null : enableRoleBasedAuthorizationVal == 0x01;
        // createStringArrayList pairs with the writeStringList call at the same position in
        // writeToParcel.
        onboardingStepsNames = in.createStringArrayList();
        byte enableAnalyticsReportingVal = in.readByte();
        enableAnalyticsReporting = enableAnalyticsReportingVal == 0x00 ? null : enableAnalyticsReportingVal == 0x01;
        currentTodaysLearning = in.readString();
        readableCardTypes = in.createStringArrayList();
        fromAddress = in.readString();
        byte memberPayVal = in.readByte();
        memberPay = memberPayVal == 0x00 ? null : memberPayVal == 0x01;
        adminSettings = in.readString();
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organizationId);
        dest.writeString(name);
        dest.writeString(about);
        dest.writeString(imageId);
        dest.writeString(orgkey);
        dest.writeString(bucket);
        dest.writeString(settings);
        dest.writeString(isActive);
        dest.writeString(creationDate);
        dest.writeString(modificationDate);
        dest.writeString(isVerified);
        dest.writeString(isSuspend);
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeString(role);
        dest.writeInt(id);
        dest.writeString(description);
        // Encodes the nullable Boolean as null to 0x00, true to 0x01 and false to 0x02. For
        // example, isOpen set to false writes 0x02, which the constructor reads as neither 0x00
        // nor 0x01, giving false again.
        dest.writeByte((byte) (isOpen == null ? 0x00 : isOpen ? 0x01 : 0x02));
        dest.writeByte((byte) (isRegistrable == null ? 0x00 : isRegistrable ? 0x01 : 0x02));
        dest.writeString(bannerUrl);
        dest.writeString(coBrandingLogo);
        dest.writeString(hostName);
        dest.writeString(homePage);
        dest.writeByte((byte) (showSubBrandOnLogin == null ? 0x00 : showSubBrandOnLogin ? 0x01 : 0x02));
        dest.writeByte((byte) (showOnboarding == null ? 0x00 : showOnboarding ? 0x01 : 0x02));
        dest.writeByte((byte) (isOnboardingConfigurable == null ? 0x00 : isOnboardingConfigurable ? 0x01 : 0x02));
        dest.writeByte((byte) (enableRoleBasedAuthorization == null ? 0x00 : enableRoleBasedAuthorization ? 0x01 : 0x02));
        dest.writeStringList(onboardingStepsNames);
        dest.writeByte((byte) (enableAnalyticsReporting == null ? 0x00 : enableAnalyticsReporting ? 0x01 : 0x02));
        dest.writeString(currentTodaysLearning);
        dest.writeStringList(readableCardTypes);
        dest.writeString(fromAddress);
        dest.writeByte((byte) (memberPay == null ? 0x00 : memberPay ? 0x01 : 0x02));
        dest.writeString(adminSettings);
    }

    /**
     * Returns 0 because no field needs special Parcel handling such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field to unparcel the class. createFromParcel delegates to
     * the Parcel constructor, and newArray sizes arrays for bulk reads.
     */
    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, such as a map, list, string
     * or number; it is not written to the Parcel.
     */
    @SerializedName("customDomain")
    public Object customDomain;
    @SerializedName("showOnboarding")
    public Boolean showOnboarding;
    @SerializedName("enableRoleBasedAuthorization")
    public Boolean enableRoleBasedAuthorization;
    @SerializedName("onboardingStepsNames")
    public List<String> onboardingStepsNames = null;
    @SerializedName("enableAnalyticsReporting")
    public Boolean enableAnalyticsReporting;
    @SerializedName("currentTodaysLearning")
    public String currentTodaysLearning;
    @SerializedName("admin_settings")
    public String adminSettings;
    /**
     * Also an Object left out of the Parcel, so it is null in an instance rebuilt from one.
     */
    @SerializedName("shareChannelsEnabled")
    public Object shareChannelsEnabled;
    @SerializedName("memberPay")
    public Boolean memberPay;
    /**
     * List of Object left out of the Parcel; Gson maps each element by its JSON shape.
     */
    @SerializedName("quarters")
    public List<Object> quarters = null;
    @SerializedName("readableCardTypes")
    public List<String> readableCardTypes = null;
    @SerializedName("fromAddress")
    public String fromAddress;
}
