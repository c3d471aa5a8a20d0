package com.galvatro.util

import android.content.Context
import android.text.format.Formatter
import com.galvatro.domain.model.CourseMetaData
import java.io.File

/**
 * Where downloaded course content lives: one folder per course under the app's private files
 * directory, one file per content item. The download service and the screens build a file's path
 * from the same fields (course id, item id, type, url), so a finished download is found again.
 */
object CourseUtil {

    private const val COURSES_FOLDER = "courses"

    /**
     * A null context gives a relative path, under which no file is found.
     */
    @JvmStatic
    fun getCourseDirectory(context: Context?, courseId: Int): File =
        File(File(context?.filesDir, COURSES_FOLDER), courseId.toString())

    /**
     * The file is named after the item id (a String or an Int id, as text); its extension comes from the url's last path segment,
     * or from the item type when the url has none.
     */
    @JvmStatic
    fun getDownloadedFilePath(context: Context?, courseId: Int, contentItemId: Any?, type: String?, url: String?): String {
        val segment = url?.substringBefore('?')?.substringBefore('#')?.substringAfterLast('/') ?: ""
        val extension = if (segment.contains('.')) segment.substringAfterLast('.') else type ?: ""
        val name = if (extension.isEmpty()) contentItemId.toString() else "$contentItemId.$extension"
        return File(getCourseDirectory(context, courseId), name).path
    }

    @JvmStatic
    fun deleteContentItemFile(context: Context?, courseId: Int, contentItemId: Any?, type: String?, url: String?): Boolean =
        File(getDownloadedFilePath(context, courseId, contentItemId, type, url)).delete()

    @JvmStatic
    fun deleteDownloadedCourse(context: Context?, courseId: Int): Boolean =
        getCourseDirectory(context, courseId).deleteRecursively()

    /**
     * A copy of courseMetaData whose lecturesCount and lecturesSize count the files on disk; a null
     * courseMetaData gives a copy that carries only the id.
     */
    @JvmStatic
    fun getDownloadedCourseMetaData(context: Context?, courseId: Int, courseMetaData: CourseMetaData?): CourseMetaData {
        val local = CourseMetaData()
        if (courseMetaData != null) {
            local.courseUrl = courseMetaData.courseUrl
            local.description = courseMetaData.description
            local.endDate = courseMetaData.endDate
            local.image = courseMetaData.image
            local.instructors = courseMetaData.instructors
            local.isUserEnrolled = courseMetaData.isUserEnrolled
            local.logoUrl = courseMetaData.logoUrl
            local.name = courseMetaData.name
            local.savannahCourseDescription = courseMetaData.savannahCourseDescription
            local.savannahCourseId = courseMetaData.savannahCourseId
            local.startDate = courseMetaData.startDate
            local.status = courseMetaData.status
        }
        local.id = courseId
        val files = getCourseDirectory(context, courseId).listFiles()?.filter { it.isFile } ?: emptyList()
        local.lecturesCount = files.size
        local.lecturesSize = files.sumOf { it.length() }.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        return local
    }

    @JvmStatic
    fun formatFileSize(size: Int, context: Context?): String =
        if (context != null) Formatter.formatFileSize(context, size.toLong()) else "$size B"
}
