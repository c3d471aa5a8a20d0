/*
 * Describes one category as Gson reads it from JSON and lets Android pass it between components as
 * a Parcelable. Gson fills the properties by their JSON keys. writeToParcel flattens them into a
 * Parcel as strings in a fixed order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Counts, flags and ids are all kept
 * as strings, exactly as the JSON keys deliver them.
 */
package org.talroro.sdk.restapi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CategoryData : Parcelable {

    /**
     * This is the only field left out of the parcel, so an instance rebuilt from a Parcel always
     * has languages null, whatever the sender held.
     */
    @SerializedName("languages")
    var languages: List<Any>? = null

    @SerializedName("category_id")
    var category_id: String? = null

    @SerializedName("category_title")
    var category_title: String? = null

    @SerializedName("category_description")
    var category_description: String? = null

    @SerializedName("image_path")
    var image_path: String? = null

    @SerializedName("has_tour")
    var has_tour: String? = null

    @SerializedName("has_child")
    var has_child: String? = null

    @SerializedName("image_url")
    var image_url: String? = null

    @SerializedName("total_publish_tour")
    var total_publish_tour: String? = null

    @SerializedName("total_unpublish_tour")
    var total_unpublish_tour: String? = null

    @SerializedName("total_sub_category")
    var total_sub_category: String? = null

    @SerializedName("is_published")
    var is_published: String? = null

    @SerializedName("user_id")
    var user_id: String? = null

    @SerializedName("organization_id")
    var organization_id: String? = null

    @SerializedName("category_image")
    var category_image: String? = null

    @SerializedName("parent_id")
    var parent_id: String? = null

    @SerializedName("settings")
    var settings: String? = null

    @SerializedName("category_order")
    var category_order: String? = null

    @SerializedName("is_overlay")
    var is_overlay: String? = null

    @SerializedName("is_active")
    var is_active: String? = null

    @SerializedName("creation_date")
    var creation_date: String? = null

    @SerializedName("modification_date")
    var modification_date: String? = null

    @SerializedName("application_id")
    var application_id: String? = null

    @SerializedName("language_data")
    var language_data: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Gson can use this no-argument constructor to create an instance before filling its
     * properties. The Parcel constructor delegates to it, so every property starts null.
     */
    constructor()

    /**
     * Reads 24 strings in exactly the order writeToParcel wrote them. Parcel data carries no keys,
     * so any mismatch in order shifts values into the wrong properties. A null written by
     * writeString comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        category_id = parcel.readString()
        category_title = parcel.readString()
        category_description = parcel.readString()
        image_path = parcel.readString()
        has_tour = parcel.readString()
        has_child = parcel.readString()
        image_url = parcel.readString()
        total_publish_tour = parcel.readString()
        total_unpublish_tour = parcel.readString()
        total_sub_category = parcel.readString()
        is_published = parcel.readString()
        user_id = parcel.readString()
        organization_id = parcel.readString()
        category_image = parcel.readString()
        parent_id = parcel.readString()
        settings = parcel.readString()
        category_order = parcel.readString()
        is_overlay = parcel.readString()
        is_active = parcel.readString()
        creation_date = parcel.readString()
        modification_date = parcel.readString()
        application_id = parcel.readString()
        language_data = parcel.readString()
        type = parcel.readString()
    }

    /**
     * Any property added here must be read at the same position in the Parcel constructor, and the
     * reverse also holds. The flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category_id)
        parcel.writeString(category_title)
        parcel.writeString(category_description)
        parcel.writeString(image_path)
        parcel.writeString(has_tour)
        parcel.writeString(has_child)
        parcel.writeString(image_url)
        parcel.writeString(total_publish_tour)
        parcel.writeString(total_unpublish_tour)
        parcel.writeString(total_sub_category)
        parcel.writeString(is_published)
        parcel.writeString(user_id)
        parcel.writeString(organization_id)
        parcel.writeString(category_image)
        parcel.writeString(parent_id)
        parcel.writeString(settings)
        parcel.writeString(category_order)
        parcel.writeString(is_overlay)
        parcel.writeString(is_active)
        parcel.writeString(creation_date)
        parcel.writeString(modification_date)
        parcel.writeString(application_id)
        parcel.writeString(language_data)
        parcel.writeString(type)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<CategoryData> {
        override fun createFromParcel(parcel: Parcel): CategoryData {
            return CategoryData(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcel needs when reading
         * typed arrays.
         */
        override fun newArray(size: Int): Array<CategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
