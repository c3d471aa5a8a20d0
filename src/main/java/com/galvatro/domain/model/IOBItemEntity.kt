/*
 * Data class of two non-null strings. equals and hashCode use both, so changing one changes its
 * hash.
 */
package com.galvatro.domain.model

import java.io.Serializable

data class IOBItemEntity(
    var name: String,
    var link: String
) : Serializable
