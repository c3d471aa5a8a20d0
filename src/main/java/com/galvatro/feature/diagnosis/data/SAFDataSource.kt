/*
 * Implements DataSource with the Storage Access Framework: it creates files inside a tree URI,
 * deletes documents through DocumentsContract, and on update scans the folder given at
 * construction and reads each MP4's duration with MediaMetadataRetriever.
 */
package com.galvatro.feature.diagnosis.data

import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract

import androidx.documentfile.provider.DocumentFile

class SAFDataSource(
    val context: Context,
    val uri: Uri
) : DataSource {

    /* ---------- API pública ---------- */

    override fun createDocument(
        folderUri: Uri,
        name: String,
        mimeType: String,
        extra: ContentValues?
    ): Uri? {

        // This yields null when folderUri cannot be resolved as a tree or the file cannot be
        // created.
        val documentFile = DocumentFile
            .fromTreeUri(context, folderUri)
            ?.createFile(mimeType, name)

        return documentFile?.uri
    }

    override fun updateDocument(uri: Uri, values: ContentValues) {
        readVideoDurations()
    }

    override fun deleteDocument(uri: Uri) {
        DocumentsContract.deleteDocument(context.contentResolver, uri)
    }

    /* ---------- Métodos auxiliares ---------- */

    /**
     * Percorre todos os MP4 presentes na pasta [uri] e lê a duração de cada um.
     */
    private fun readVideoDurations() {
        val folder = DocumentFile.fromTreeUri(context, uri) ?: return

        // Only files whose reported MIME type is exactly video/mp4 are read, so entries with
        // another type or no type are skipped.
        folder.listFiles()
            .filter { it.type == "video/mp4" }
            .forEach { mp4 ->
                /* ► Lê a duração via MediaMetadataRetriever ◄ */
                context.contentResolver.openFileDescriptor(mp4.uri, "r")?.use { pfd ->
                    val fileDescriptor = pfd.fileDescriptor ?: return@use
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(fileDescriptor)
                    } catch (e: RuntimeException) {
                        // The retriever is released here because the release further down is
                        // skipped on this path.
                        retriever.release()
                        return@use
                    }

                    // The duration comes back as text in milliseconds, or as null when the file
                    // has none.
                    val durationStr =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    retriever.release()
                    durationStr?.toInt()
                }
            }
    }
}
