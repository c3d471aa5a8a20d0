package com.galvatro.feature.diagnosis.services

/**
 * How a save location is reached: a MediaStore collection, or a folder picked through the Storage
 * Access Framework. The name is stored lower-cased with the location (PresentationUtility.saveLocation).
 */
enum class UriType {
    MEDIA_STORE,
    SAF
}
