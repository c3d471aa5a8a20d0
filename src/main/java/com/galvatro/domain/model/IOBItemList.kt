/*
 * Serializable wrapper. Gson maps its list to and from the JSON key iob_item.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IOBItemList(
    @SerializedName("iob_item") var iobList: List<IOBItemEntity>
) : Serializable
