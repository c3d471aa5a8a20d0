/*
 * Serializable, constructor-built config for one team field, with labels, visibility, language
 * list and index.
 */
package com.galvatro.domain.model

import java.io.Serializable

/**
 * Serializing this object also needs every Languages element in languageList to be serializable.
 */
class TeamFieldsConfig(
    var defaultLabel: String,
    var label: String,
    var visible: Boolean,
    var languageList: List<Languages>,
    var index: Int
) : Serializable
