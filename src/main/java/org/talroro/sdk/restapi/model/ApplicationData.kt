/*
 * Holds one application record parsed by Gson, with every field a nullable string. It also carries
 * a local isSelected flag. It implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must use the same field order, with
 * isSelected as a final byte. Any new field has to go in at the same position in both.
 */
package org.talroro.sdk.restapi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ApplicationData() : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; if that order differs, the
     * values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        application_id = parcel.readString()
        organization_id = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        image_id = parcel.readString()
        settings = parcel.readString()
        is_active = parcel.readString()
        creation_date = parcel.readString()
        modification_date = parcel.readString()
        is_default = parcel.readString()
        image_path = parcel.readString()
        name = parcel.readString()
        image_url = parcel.readString()
        // Byte 1 restores true and 0 restores false, matching writeToParcel.
        isSelected = parcel.readByte() != 0.toByte()
    }

    @SerializedName("application_id")
    var application_id: String? = null

    @SerializedName("organization_id")
    var organization_id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image_id")
    var image_id: String? = null

    @SerializedName("settings")
    var settings: String? = null

    @SerializedName("is_active")
    var is_active: String? = null


    @SerializedName("creation_date")
    var creation_date: String? = null

    @SerializedName("modification_date")
    var modification_date: String? = null

    @SerializedName("is_default")
    var is_default: String? = null

    @SerializedName("image_path")
    var image_path: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image_url")
    var image_url: String? = null

    var isSelected: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(application_id)
        parcel.writeString(organization_id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image_id)
        parcel.writeString(settings)
        parcel.writeString(is_active)
        parcel.writeString(creation_date)
        parcel.writeString(modification_date)
        parcel.writeString(is_default)
        parcel.writeString(image_path)
        parcel.writeString(name)
        parcel.writeString(image_url)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationData> {
        override fun createFromParcel(parcel: Parcel): ApplicationData {
            return ApplicationData(parcel)
        }

        /**
         * Returns an array of nulls, which Parcel fills when it unpacks arrays of this type.
         */
        override fun newArray(size: Int): Array<ApplicationData?> {
            return arrayOfNulls(size)
        }
    }



}
