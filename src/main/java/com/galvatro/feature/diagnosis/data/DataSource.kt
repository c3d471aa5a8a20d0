package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.net.Uri

/**
 * Where a recording is written: a document is created before recording, updated when it ends and
 * deleted on request. MediaStoreDataSource serves the MediaStore collections, SAFDataSource a
 * folder picked through the Storage Access Framework.
 */
interface DataSource {

    fun createDocument(folderUri: Uri, name: String, mimeType: String, extra: ContentValues?): Uri?

    fun updateDocument(uri: Uri, values: ContentValues)

    fun deleteDocument(uri: Uri)
}
