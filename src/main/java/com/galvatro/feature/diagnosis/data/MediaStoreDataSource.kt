package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri

/**
 * Recordings kept in a MediaStore collection (from Android Q): the collection uri is the folder.
 */
class MediaStoreDataSource(
    val context: Context,
    val uri: Uri
) : DataSource {

    override fun createDocument(folderUri: Uri, name: String, mimeType: String, extra: ContentValues?): Uri? {
        val values = extra ?: ContentValues()
        return context.contentResolver.insert(folderUri, values)
    }

    override fun updateDocument(uri: Uri, values: ContentValues) {
        context.contentResolver.update(uri, values, null, null)
    }

    override fun deleteDocument(uri: Uri) {
        context.contentResolver.delete(uri, null, null)
    }
}
