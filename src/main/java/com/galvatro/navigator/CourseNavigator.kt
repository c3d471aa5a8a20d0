/*
 * Launches the course, courseware, forum and PDF screens: each method builds an Intent with the
 * target activity's factory, attaches its arguments as string-keyed extras, starts it and then
 * overrides the transition animation. The class holds no state, so the injected singleton and the
 * companion's static entry points behave alike. Every launcher except startPdfViewer does nothing
 * for a null context, and every one casts the context to Activity, so callers must pass an
 * Activity. The extra keys are literal strings, so each target screen has to read them under
 * exactly these names and types.
 */
package com.galvatro.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvatro.R
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.CourseVertical
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.feature.createForumPost.view.activity.CreateForumPostActivity
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity
import com.galvatro.feature.detailedCourse.view.activity.CourseDescriptionActivity
import com.galvatro.feature.detailedCourse.view.activity.CourseVerticalActivity
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity
import com.galvatro.feature.forumPostDetail.view.activity.ForumPostDetailActivity
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseDescriptionActivity
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity
import com.galvatro.feature.pdfViewer.view.activity.PDFViewerActivity
import com.galvatro.feature.promotionCourseDetail.view.activity.PromotionCourseDetailActivity
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CourseNavigator @Inject constructor() {
    fun openNewCourseContentItem(
        context: Context?,
        courseContentItemId: String?,
        courseId: Int,
        savannahCourseId: Int
    ) {
        // A null context skips the whole launch with no error; inside apply, this is the non-null
        // context, so startActivity and the cast below both act on it.
        context?.apply {
            val mIntent = NewCourseContentItemActivity.newIntent(context)
            // The content item id may be null, while courseId and savannahCourseId go in as Int
            // extras and must be read back as ints.
            mIntent.putExtra("course_content_item_id", courseContentItemId)
            mIntent.putExtra("courseId", courseId)
            mIntent.putExtra("savannahCourseId", savannahCourseId)
            // overridePendingTransition has to follow startActivity directly to apply to this
            // launch: the new screen uses the entry animation while the current one stays still.
            // The cast throws ClassCastException for a non-Activity context, after the screen has
            // already been started; every launcher below repeats this pattern.
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openCourseDownloadView(context: Context?, user: User?) {
        context?.apply {
            val mIntent = CourseDownloadViewActivity.createIntent(context)
            // putExtra only compiles here if User is Serializable or Parcelable; a null user is
            // stored as a null extra.
            mIntent.putExtra("user", user)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openCourseware(context: Context?, courseId: Int, addFlags: Boolean) {
        context?.apply {

            val intent = CoursewareActivity.createIntent(context).apply {
                putExtra("courseId", courseId)
                if (addFlags)
                    // Inside this apply, this is the Intent, and this.addFlags is needed because
                    // the Boolean parameter has the same name. With addFlags true,
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing CoursewareActivity in the task
                    // finish the activities above it instead of gaining a second copy on top.
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openCreateForumPost(context: Context?, courseId: Int, courseTitle: String?) {
        context?.apply {
            val mIntent = CreateForumPostActivity.createIntent(context)
            mIntent.putExtra("courseId", courseId)
            // The launch below is for a result with request code 1, so the calling Activity's
            // onActivityResult gets requestCode 1 when the post screen finishes, and other results
            // handled there must not reuse 1.
            mIntent.putExtra("courseTitle", courseTitle)
            (this as Activity).startActivityForResult(
                mIntent,
                1
            )
            // The cast on the previous call smart-casts this to Activity, so this Activity method
            // resolves without a second cast; this launcher uses a different entry animation from
            // the others.
            overridePendingTransition(
                R.anim.activity_transition_up_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openCourseDescription(context: Context?, course: Course?, courseId: Int) {
        context?.apply {
            val mIntent = CourseDescriptionActivity.createIntent(context)

            // The description is savannahCourseDescription when isNotNull reports it present,
            // otherwise courseDescription; the elvis applies to the whole if, so a null result
            // from either branch falls back to courseTitle. Example: savannah null,
            // courseDescription "Intro" gives "Intro"; both null gives the title; a null course
            // gives a null extra.
            mIntent.putExtra(
                "courseDescription", if (course?.savannahCourseDescription.isNotNull()) {
                    course?.savannahCourseDescription
                } else {
                    course?.courseDescription
                } ?: course?.courseTitle
            )
            mIntent.putExtra("courseId", courseId)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openForumPost(context: Context?, course: Course?) {
        context?.apply {
            val mIntent = ForumPostActivity.createIntent(context)
            // With a null course, both extras are stored as null, so the forum screen receives no
            // course id or title.
            mIntent.putExtra("courseId", course?.id)
            mIntent.putExtra("courseTitle", course?.courseTitle)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openForumPostDetail(context: Context?, forumPost: ForumPost?) {
        context?.apply {
            val mIntent = ForumPostDetailActivity.createIntent(context)
            mIntent.putExtra("postId", forumPost?.id)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openCourseContentItem(
        context: Context?,
        courseContentItemId: String?,
        courseContentItems: List<CourseContentItem>?,
        savannahCourseId: Int,
        courseSequentialId: String?,
        courseId: Int
    ) {
        context?.apply {
            val mIntent = CourseContentItemActivity.newIntent(context)
            // The list is wrapped in a fresh CourseVertical so it can travel as one Serializable
            // bundle entry; only contentItems is set on it.
            val bundle = Bundle()
            val courseVertical = CourseVertical()
            courseVertical.contentItems = courseContentItems
            bundle.putString("course_content_item_id", courseContentItemId)
            bundle.putSerializable("course_vertical", courseVertical)
            mIntent.putExtra("savannahCourseId", savannahCourseId)
            mIntent.putExtra("course_sequential_item_id", courseSequentialId)
            mIntent.putExtra("courseId", courseId)
            // putExtras merges the bundle into the extras already set above; none of the keys
            // overlap, so nothing is overwritten.
            mIntent.putExtras(bundle)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )

        }
    }

    fun openNewCourseDescription(
        context: Context?,
        description: String?,
        title: String?
    ) {
        context?.apply {
            val mIntent = NewCourseDescriptionActivity.createIntent(context)
            // Unlike openCourseDescription, the caller chooses the description text and no
            // fallback to the title is applied.
            mIntent.putExtra("courseDescription", description)
            mIntent.putExtra("courseTitle", title)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    companion object {
        /** The course detail screen (the older one); see startDetailedCourse. */
        @JvmStatic
        fun openDetailedCourse(context: Context?, courseMetaData: CourseMetaData?, type: String?) {
            startDetailedCourse(context, courseMetaData, type)
        }

        /**
         * Same launch as openDetailedCourse, under a second name.
         */
        @JvmStatic
        fun openCourseDetail(context: Context?, courseMetaData: CourseMetaData?, type: String?) {
            startDetailedCourse(context, courseMetaData, type)
        }

        /** The new course detail screen; see startNewDetailedCourse. */
        @JvmStatic
        fun openNewDetailedCourse(context: Context?, courseMetaData: CourseMetaData?, type: String?) {
            startNewDetailedCourse(context, courseMetaData, type)
        }

        /**
         * Same launch as openNewDetailedCourse, under a second name.
         */
        @JvmStatic
        fun openNewCourseDetail(context: Context?, courseMetaData: CourseMetaData?, type: String?) {
            startNewDetailedCourse(context, courseMetaData, type)
        }

        /**
         * Both detail screens receive the same two keys, course and courseScreenType; type is
         * passed through unchanged and may be null.
         */
        @JvmStatic
        fun startDetailedCourse(
            context: Context?,
            courseMetaData: CourseMetaData?,
            type: String?
        ) {
            context?.apply {
                val intent = DetailedCourseActivity.newIntent(context)
                // CourseMetaData must be Serializable or Parcelable for this putExtra to compile.
                intent.putExtra("course", courseMetaData)
                intent.putExtra("courseScreenType", type)
                this.startActivity(intent)
                (this as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun startNewDetailedCourse(
            context: Context?,
            courseMetaData: CourseMetaData?,
            type: String?
        ) {
            context?.apply {
                val intent = NewDetailedCourseActivity.createIntent(context)
                intent.putExtra("course", courseMetaData)
                intent.putExtra("courseScreenType", type)
                this.startActivity(intent)
                (this as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Unlike the other launchers, context is non-null and not guarded, so callers must already
         * have an Activity in hand.
         */
        @JvmStatic
        fun startPdfViewer(context: Context, pdfUrl: String?, title: String?) {
            val intent = PDFViewerActivity.createIntent(context)
            intent.putExtra("pdf_viewer_file_path", pdfUrl)
            intent.putExtra("pdf_viewer_title", title)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    /**
     * Opens the same CoursewareActivity as openCourseware, passing a sequential id and never
     * setting FLAG_ACTIVITY_CLEAR_TOP.
     */
    fun openCoursewareSequence(context: Context?, sequentialId: String?, courseId: Int) {
        context?.apply {
            val mIntent = CoursewareActivity.createIntent(context)
            mIntent.putExtra("course_sequential_item_id", sequentialId)
            mIntent.putExtra("courseId", courseId)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openPromotionCourseDetail(
        context: Context?,
        promotionalCourse: PromotionalCourse?
    ) {
        context?.apply {
            val mIntent = PromotionCourseDetailActivity.newIntent(context)
            // The whole promotional course object travels as one extra, so PromotionalCourse must
            // be Serializable or Parcelable.
            mIntent.putExtra("promotional_course", promotionalCourse)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openCourseVertical(
        context: Context?,
        courseSequential: CourseSequential?,
        courseId: Int,
        savannahCourseId: Int
    ) {
        context?.apply {
            val mIntent = CourseVerticalActivity.createIntent(context)
            // The full sequential object goes in as one extra, whereas openCoursewareSequence
            // passes only the sequential id.
            mIntent.putExtra("course_sequential", courseSequential)
            mIntent.putExtra("courseId", courseId)
            mIntent.putExtra("savannahCourseId", savannahCourseId)
            startActivity(mIntent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }
}
