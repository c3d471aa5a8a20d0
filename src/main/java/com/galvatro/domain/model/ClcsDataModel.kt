/*
 * Wraps a nullable list of ClcsModel entries, so null and empty are different states.
 */
package com.galvatro.domain.model

class ClcsDataModel {
    var clcs: List<ClcsModel>? = null
}
