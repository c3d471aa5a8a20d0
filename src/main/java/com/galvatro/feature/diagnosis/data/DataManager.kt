package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore

/**
 * The recorder's access to its storage, whatever the DataSource behind it.
 */
class DataManager(private val dataSource: DataSource) {

    /**
     * A new, pending MP4 document in the folder; null when it can't be created.
     */
    fun createRecording(folderUri: Uri, name: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE)
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        return dataSource.createDocument(folderUri, name, MIME_TYPE, values)
    }

    /**
     * Marks the written recording as complete, so other apps see it.
     */
    fun finishRecording(uri: Uri) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        dataSource.updateDocument(uri, values)
    }

    fun deleteRecording(uri: Uri) {
        dataSource.deleteDocument(uri)
    }

    companion object {
        const val MIME_TYPE = "video/mp4"
    }
}
