/*
 * Serializable tuning settings: topics, ECL sources, content types, languages, standard types and
 * a card fetch limit.
 */
package com.galvatro.domain.model

import java.io.Serializable

class Tuning : Serializable {
    @JvmField
    var id: String? = null

    /**
     * Java serialization of these lists needs each Topic and ChannelEclSource element to be
     * serializable too.
     */
    @JvmField
    var tuningTopics: ArrayList<Topic>? = null

    @JvmField
    var eclSources: ArrayList<ChannelEclSource>? = null

    @JvmField
    var contentType: ArrayList<String>? = null

    @JvmField
    var language: ArrayList<String>? = null

    @JvmField
    var standardTypes: ArrayList<String>? = null

    /**
     * The property is nullable but defaults to 0, so it is null only when set that way.
     */
    @JvmField
    var cardFetchLimit: Int? = 0
}
