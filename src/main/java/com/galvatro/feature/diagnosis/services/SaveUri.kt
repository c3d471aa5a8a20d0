package com.galvatro.feature.diagnosis.services

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A place a recording is saved to, and how it is reached. Parcelable, as it travels in the delete
 * intent and the finished notification.
 */
data class SaveUri(val uri: Uri, val type: UriType) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SaveUri> {
        override fun createFromParcel(parcel: Parcel): SaveUri =
            SaveUri(parcel.readParcelable(Uri::class.java.classLoader)!!, UriType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<SaveUri?> = arrayOfNulls(size)
    }
}
