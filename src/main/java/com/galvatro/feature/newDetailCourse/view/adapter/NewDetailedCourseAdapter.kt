/*
 * Shows a course outline as nested RecyclerViews. A chapter-level adapter lists chapters, and each
 * expanded chapter builds a child adapter over its sequentials. Each expanded sequential builds a
 * content-level adapter over the content items gathered from its verticals. One class serves all
 * three levels, chosen by listType at construction, and each child gets its parent's screen type,
 * user, download flag and listener. Content rows pick an icon and download controls from the item
 * type, show completion and download state, and report taps, download requests and removals
 * through NewDetailedCourseAdapterListener. On the download screen, a content row can be removed
 * by swipe or delete button after a confirmation dialog; the sequential-level adapter that owns
 * the content list handles the swipe.
 */
package com.galvatro.feature.newDetailCourse.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CourseChapter
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.CourseVertical
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.newDetailCourse.view.RecyclerItemTouchHelper
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseContentViewHolder
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseModuleHolder
import com.galvatro.util.CourseUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import java.io.File

/**
 * The constructor arguments fix the level for the adapter's lifetime: listType selects which list
 * is filled, which row layout is inflated and which bind path runs. screenType, user and the
 * download flag are passed unchanged to every child adapter built during binding.
 */
class NewDetailedCourseAdapter(
    mContext: Context,
    courseList: List<*>?,
    mListType: Int,
    mScreenType: String?,
    mUser: User?,
    mIsDownloadEnable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    private val context: Context
    private var listener: NewDetailedCourseAdapterListener? = null
    private val listType: Int
    /**
     * At most one of chapters, sequentials and contentItems is non-null, set from courseList in
     * init. Binds and clicks read their row from the one matching listType, and a null list gives
     * zero rows.
     */
    private var chapters: ArrayList<CourseChapter>? = null
    private var sequentials: ArrayList<CourseSequential>? = null
    private var contentItems: ArrayList<CourseContentItem>? = null
    private val screenType: String?
    private val user: User?
    private val themeColor: Int
    private val downloadEnabled: Boolean
    /**
     * Holds the RecyclerViews that already have a swipe helper from this adapter. HashSet.add
     * returns false on a repeat, so rebinding the same nested list does not stack extra helpers.
     */
    private val swipeAttachedLists = HashSet<RecyclerView>()
    /**
     * Reassigned on every expanded chapter or sequential bind, so it refers to the child adapter
     * of the most recently bound row, not to all of them.
     */
    var childAdapter: NewDetailedCourseAdapter? = null
    /**
     * The four dialog strings are loaded from resources in init and read when showRemoveDialog
     * builds the dialog, so a caller may replace them beforehand. Each child adapter loads its own
     * copies.
     */
    var cancelLabel: String
    var removeLabel: String
    var dialogTitle: String
    var dialogBody: String

    /**
     * Callbacks from rows to the host. Apart from marking a download as started in the download
     * click handler, the adapter only reports events and never changes its lists.
     */
    interface NewDetailedCourseAdapterListener {
        fun onContentItemSelected(courseContentItem: CourseContentItem?)
        fun onNetworkUnavailable()
        fun getOrganizationId(): Int
        /**
         * isDownloading is the item's flag before the tap, so the host can tell a start request
         * (false) from a tap on a running download (true).
         */
        fun onDownloadRequested(courseContentItem: CourseContentItem?, isDownloading: Boolean)
        /**
         * Called only after the user confirms the removal dialog.
         */
        fun onItemRemoved(courseContentItem: CourseContentItem?)
    }

    init {
        context = mContext
        listType = mListType
        screenType = mScreenType
        user = mUser
        downloadEnabled = mIsDownloadEnable
        // Only the list matching listType is filled; the other two stay null. Any type other than
        // TYPE_CHAPTER or TYPE_SEQUENTIAL is treated as a content list.
        if (mListType == TYPE_CHAPTER) {
            // Each cast checks only that courseList is an ArrayList or null, so another List type
            // throws ClassCastException here. Element types are not checked until items are read.
            chapters = courseList as ArrayList<CourseChapter>?
        } else if (mListType == TYPE_SEQUENTIAL) {
            sequentials = courseList as ArrayList<CourseSequential>?
        } else {
            contentItems = courseList as ArrayList<CourseContentItem>?
        }
        // Primary colour of the user's organization, or of organization 0 when there is no user.
        // It tints progress bars, the status and downloaded icons, and the dialog button text.
        // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                if (mUser === null) 0 else mUser.organizationId
            )
        )
        cancelLabel = mContext.resources.getString(R.string.cancel)
        removeLabel = mContext.resources.getString(R.string.remove)
        dialogTitle = mContext.resources.getString(R.string.remove_course_item_dialog_title)
        dialogBody = mContext.resources.getString(R.string.remove_course_item_dialog_body)
    }

    /**
     * Shows the remove confirmation for one item. The user's choice goes to onRemoveConfirmed or
     * onRemoveCancelled, with this adapter passed as the target.
     */
    private fun showRemoveDialog(courseContentItem: CourseContentItem?) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        // The dialog is not cancelable, so back presses and outside taps are ignored and it closes
        // only through one of its two buttons.
        builder.setTitle(dialogTitle)
            .setMessage(dialogBody)
            .setCancelable(false)
            .setPositiveButton(removeLabel) { di, i -> onRemoveConfirmed(this, courseContentItem, di, i) }
            .setNegativeButton(cancelLabel) { di, i -> onRemoveCancelled(this, di, i) }
        val dialog = builder.create()
        // Replaces the themed window background with the secondary theme colour when the dialog
        // has a window.
        if (isNotNull(dialog.window)) {
            val window = dialog.window
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.themeDefaultSecondaryColor
                    )
                )
            )
        }
        // getButton returns the buttons only once the dialog has been shown, so they are styled
        // after show(). Clearing their backgrounds leaves only the theme-coloured text.
        dialog.show()
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(themeColor)
        negativeButton.background = null
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(themeColor)
        positiveButton.background = null
    }

    /**
     * Binds a chapter row. The shared layout carries both a module header and a sequential header,
     * so the chapter level shows the first and hides the second.
     */
    private fun bindChapter(courseModuleHolder: CourseModuleHolder?, position: Int) {
        if (courseModuleHolder != null) {
            courseModuleHolder.courseModuleNameContainer.visibility = View.VISIBLE
            courseModuleHolder.mSequentialNameContainer.visibility = View.GONE
            // Get the data model based on position
            val chapter = if (chapters == null) null else chapters!![position]
            if (chapter != null) {
                courseModuleHolder.mModuleName.text = chapter.name
                // A collapsed chapter hides its nested list. An expanded one builds a fresh
                // sequential-level adapter on every bind, so sequential collapse state survives
                // only because it lives on the model objects.
                if (chapter.isCollapsed) {
                    courseModuleHolder.courseChapterListRV.visibility = View.GONE
                    courseModuleHolder.mModuleCollapseArrow.setImageResource(R.drawable.ic_course_down)
                    courseModuleHolder.courseModuleNameContainer.setBackgroundColor(courseModuleHolder.mModuleCollapsedColor)
                } else {
                    courseModuleHolder.courseChapterListRV.visibility = View.VISIBLE
                    courseModuleHolder.mModuleCollapseArrow.setImageResource(R.drawable.ic_course_up)
                    courseModuleHolder.courseModuleNameContainer.setBackgroundColor(courseModuleHolder.mWhiteColor)
                    val sequentials = chapter.sequentials
                    childAdapter = NewDetailedCourseAdapter(
                        context,
                        sequentials,
                        TYPE_SEQUENTIAL,
                        screenType,
                        user,
                        downloadEnabled
                    )
                    // The listener is copied when the child is created. A later setListener on
                    // this adapter reaches existing children only after they are rebuilt on the
                    // next bind.
                    if (childAdapter != null) {
                        childAdapter!!.setListener(listener)
                    }
                    val layoutManager = WrapContentLinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL,
                        false
                    )
                    courseModuleHolder.courseChapterListRV.layoutManager = layoutManager
                    courseModuleHolder.courseChapterListRV.setHasFixedSize(false)
                    // Nested scrolling is turned off so the inner list does not scroll on its own
                    // inside the outer one.
                    courseModuleHolder.courseChapterListRV.isNestedScrollingEnabled = false
                    courseModuleHolder.courseChapterListRV.adapter = childAdapter
                }
            }
            // The click reads the chapter at the captured position, flips isCollapsed on the model
            // and rebinds every row. This redraws the arrow and colour and either rebuilds or
            // hides the child list.
            courseModuleHolder.mCourseChapterContainer.setOnClickListener { v: View? ->
                val chapterVal = if (chapters == null) null else chapters!![position]
                if (chapterVal != null) {
                    chapterVal.isCollapsed = !chapterVal.isCollapsed
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds a sequential row inside an expanded chapter. It hides the module header and, when the
     * sequential is expanded, shows the content items of all its verticals in one content-level
     * child adapter.
     */
    private fun bindSequential(courseModuleHolder: CourseModuleHolder?, position: Int) {
        if (courseModuleHolder != null) {
            courseModuleHolder.courseModuleNameContainer.visibility = View.GONE
            val sequential = if (sequentials == null) null else sequentials!![position]
            if (sequential != null) {
                courseModuleHolder.mSequentialName.text = sequential.name
                if (sequential.isCollapsed) {
                    courseModuleHolder.courseChapterListRV.visibility = View.GONE
                    courseModuleHolder.mSequentialCollapseArrow.setImageResource(R.drawable.ic_course_down)
                } else {
                    courseModuleHolder.courseChapterListRV.visibility = View.VISIBLE
                    courseModuleHolder.mSequentialCollapseArrow.setImageResource(R.drawable.ic_course_up)
                    val verticals = sequential.verticals
                    // For verticals holding [a, b], a null list and [c], the child adapter gets
                    // [a, b, c].
                    val courseContentItems = flattenContentItems(verticals)
                    childAdapter = NewDetailedCourseAdapter(
                        context,
                        courseContentItems,
                        TYPE_CONTENT,
                        screenType,
                        user,
                        downloadEnabled
                    )
                    if (childAdapter != null) {
                        childAdapter!!.setListener(listener)
                    }
                    val layoutManager = WrapContentLinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL,
                        false
                    )
                    courseModuleHolder.courseChapterListRV.layoutManager = layoutManager
                    courseModuleHolder.courseChapterListRV.setHasFixedSize(false)
                    courseModuleHolder.courseChapterListRV.isNestedScrollingEnabled = false
                    courseModuleHolder.courseChapterListRV.adapter = childAdapter
                    // A swipe-left-to-remove helper is attached once to each child list, only on the
                    // download screen. Drag directions are 0, so rows cannot be reordered.
                    if ("course_view_download" == screenType && swipeAttachedLists.add(courseModuleHolder.courseChapterListRV)) {
                        // The helper reports swipes to this sequential-level adapter, not to the
                        // content-level child. onItemSwiped therefore searches all of this
                        // adapter's sequentials for the swiped item.
                        val itemTouchHelperCallback =
                            RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)
                        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(courseModuleHolder.courseChapterListRV)
                    }
                }
            }
        }
    }

    /**
     * Row state is decided in steps that overwrite earlier ones. The download container is first
     * set from downloadEnabled and then set again by type. The download and cancel icons are first
     * set from isDownloading and then hidden when the file check or the download screen requires
     * it.
     */
    private fun bindContentItem(courseContentViewHolder: CourseContentViewHolder?, position: Int) {
        if (courseContentViewHolder != null) {
            // If contentItems is null, courseContentItem is null too. Then only the progress
            // colour, the download container, the divider, the enabled state and the click
            // handlers are set.
            val courseContentItem = if (contentItems == null) null else contentItems!![position]
            courseContentViewHolder.mProgressbar.setColor(themeColor)
            courseContentViewHolder.mDownloadContainer.visibility =
                if (downloadEnabled) View.VISIBLE else View.GONE
            if (courseContentItem != null) {
                // The title is the name when it is non-empty, otherwise the type. For example,
                // name "" with type "pdf" shows pdf.
                if (isNotNull(courseContentItem.name) && courseContentItem.name.isNotEmpty()) {
                    courseContentViewHolder.mCourseContentText.text = courseContentItem.name
                } else if (isNotNull(courseContentItem.type)) {
                    courseContentViewHolder.mCourseContentText.text = courseContentItem.type
                }

                // Types are compared ignoring case. text and html show the text icon, pdf shows
                // the pdf icon, and youtube, vimeo, brightcove and s3 show the video icon.
                // question, problem and any other type show the assessment icon. Only pdf, s3 and
                // vimeo keep the download container, and only when downloadEnabled is true. A null
                // type leaves the container as set from downloadEnabled above.
                if (isNotNull(courseContentItem.type)) {
                    if (courseContentItem.type.equals("text", ignoreCase = true)) {
                        courseContentViewHolder.courseContentImage.setImageResource(R.drawable.course_text_icon_new)
                        courseContentViewHolder.mDownloadContainer.visibility = View.GONE
                    } else if (courseContentItem.type.equals("html", ignoreCase = true)) {
                        courseContentViewHolder.courseContentImage.setImageResource(R.drawable.course_text_icon_new)
                        courseContentViewHolder.mDownloadContainer.visibility = View.GONE
                    } else if (courseContentItem.type.equals("pdf", ignoreCase = true)) {
                        courseContentViewHolder.courseContentImage.setImageResource(R.drawable.course_pdf_icon_new)
                        courseContentViewHolder.mDownloadContainer.visibility =
                            if (downloadEnabled) View.VISIBLE else View.GONE
                    } else if (courseContentItem.type.equals(
                            "youtube",
                            ignoreCase = true
                        ) || courseContentItem.type.equals(
                            "vimeo",
                            ignoreCase = true
                        ) ||
                        courseContentItem.type.equals(
                            "brightcove",
                            ignoreCase = true
                        ) ||
                        courseContentItem.type.equals("s3", ignoreCase = true)
                    ) {
                        courseContentViewHolder.courseContentImage.setImageResource(R.drawable.course_video_icon_new)
                        if ("s3".equals(courseContentItem.type, ignoreCase = true) || "vimeo".equals(
                                courseContentItem.type,
                                ignoreCase = true
                            )
                        ) {
                            courseContentViewHolder.mDownloadContainer.visibility =
                                if (downloadEnabled) View.VISIBLE else View.GONE
                        } else {
                            courseContentViewHolder.mDownloadContainer.visibility = View.GONE
                        }
                    } else if (courseContentItem.type.equals(
                            "question",
                            ignoreCase = true
                        ) || courseContentItem.type
                            .equals("problem", ignoreCase = true)
                    ) {
                        courseContentViewHolder.courseContentImage.setImageResource(R.drawable.course_assessment_icon_new)
                        courseContentViewHolder.mDownloadContainer.visibility = View.GONE
                    } else {
                        courseContentViewHolder.courseContentImage.setImageResource(R.drawable.course_assessment_icon_new)
                        courseContentViewHolder.mDownloadContainer.visibility = View.GONE
                    }
                }
                // The completion mark appears only when status equals
                // CONTENT_ITEM_COMPLETED_STATUS ignoring case, and it is tinted with the theme
                // colour.
                if (EdDataConstant.CONTENT_ITEM_COMPLETED_STATUS.equals(courseContentItem.status, ignoreCase = true)) {
                    courseContentViewHolder.mContentStatusDrawable.setColorFilter(
                        themeColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    courseContentViewHolder.mCourseContentStatusImage.setImageDrawable(courseContentViewHolder.mContentStatusDrawable)
                    courseContentViewHolder.mCourseContentStatusImage.visibility = View.VISIBLE
                } else {
                    courseContentViewHolder.mCourseContentStatusImage.visibility = View.GONE
                }
                // A running download shows the cancel icon in place of the download icon. Progress
                // is copied from the item in both cases, so a recycled bar does not keep another
                // row's value.
                if (courseContentItem.isDownloading) {
                    courseContentViewHolder.downloadImage.visibility = View.GONE
                    courseContentViewHolder.mProgressbar.progress = courseContentItem.progress
                    courseContentViewHolder.cancelDownloadImage.visibility = View.VISIBLE
                } else {
                    courseContentViewHolder.downloadImage.visibility = View.VISIBLE
                    courseContentViewHolder.cancelDownloadImage.visibility = View.GONE
                    courseContentViewHolder.mProgressbar.progress = courseContentItem.progress
                }
                // The local path comes from the organization id, item id, type and the URL chosen
                // by resolveContentUrl. Without a listener the organization id is 0.
                val url = resolveContentUrl(courseContentItem)
                val orgId: Int = if (listener != null) listener!!.getOrganizationId() else 0
                val path = CourseUtil.getDownloadedFilePath(
                    context,
                    orgId,
                    courseContentItem.id,
                    courseContentItem.type,
                    url
                )
                // An item counts as downloaded if its file exists or its progress is 100; either
                // one alone is enough, so progress 100 with no file still counts as downloaded.
                // When the item is not downloaded, the download screen hides the progress bar and
                // both icons, while other screens show the progress bar.
                if (!File(path).exists() && courseContentItem.progress != 100) {
                    courseContentViewHolder.alreadyDownloadedImageView.visibility = View.GONE
                    if (isNotNull(screenType) && screenType == "course_view_download") {
                        courseContentViewHolder.mProgressbar.visibility = View.GONE
                        courseContentViewHolder.downloadImage.visibility = View.GONE
                        courseContentViewHolder.cancelDownloadImage.visibility = View.GONE
                    } else {
                        courseContentViewHolder.mProgressbar.visibility = View.VISIBLE
                    }
                } else {
                    // Downloaded: all download controls are hidden. The download screen shows the
                    // delete button, and other screens show the theme-tinted downloaded mark
                    // instead.
                    courseContentViewHolder.mProgressbar.visibility = View.GONE
                    courseContentViewHolder.downloadImage.visibility = View.GONE
                    courseContentViewHolder.cancelDownloadImage.visibility = View.GONE
                    if (isNotNull(screenType) && screenType == "course_view_download") {
                        courseContentViewHolder.mDeleteCourseContentItem.visibility = View.VISIBLE
                        courseContentViewHolder.alreadyDownloadedImageView.visibility = View.GONE
                    } else {
                        courseContentViewHolder.mDeleteCourseContentItem.visibility = View.GONE
                        courseContentViewHolder.alreadyDownloadedImageView.visibility = View.VISIBLE
                        courseContentViewHolder.mDownloadCompleteDrawable.setColorFilter(
                            themeColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                        courseContentViewHolder.alreadyDownloadedImageView.setImageDrawable(
                            courseContentViewHolder.mDownloadCompleteDrawable
                        )
                    }
                }
            }
            // The last row hides its divider: with 5 items, only position 4 equals size - 1. A
            // null list is compared against -1, which no position equals.
            if (isNotNull(contentItems) && position == if (contentItems == null) -1 else contentItems!!.size - 1
            ) {
                courseContentViewHolder.mCourseContentItemDivider.visibility = View.GONE
            } else {
                courseContentViewHolder.mCourseContentItemDivider.visibility = View.VISIBLE
            }
            // A disabled container does not deliver the click set below, so on the download screen
            // tapping a row does not open the item.
            if (isNotNull(screenType) && screenType == "course_view_download") {
                courseContentViewHolder.mCourseContentItemContainer.isEnabled = false
            } else {
                courseContentViewHolder.mCourseContentItemContainer.isEnabled = true
            }
            // Handlers capture position at bind time and read the item from contentItems when
            // clicked.
            courseContentViewHolder.mCourseContentItemContainer.setOnClickListener { v: View? ->
                val courseContentItem1 =
                    if (contentItems == null) null else contentItems!![position]
                if (listener != null) {
                    listener!!.onContentItemSelected(courseContentItem1)
                }
            }
            // Without a connection, only onNetworkUnavailable is called. With one, the host is
            // told first. Then an item not yet downloading is marked as downloading at progress 0,
            // and rows are rebound to show the cancel icon. A tap on a running download only
            // notifies the host.
            courseContentViewHolder.mDownloadContainer.setOnClickListener { v: View? ->
                if (SystemUtil.hasInternetConnection(context)) {
                    val courseContentItem1 =
                        if (contentItems == null) null else contentItems!![position]
                    if (courseContentItem1 != null) {
                        if (listener != null) {
                            listener!!.onDownloadRequested(
                                courseContentItem1,
                                courseContentItem1.isDownloading
                            )
                        }
                        if (!courseContentItem1.isDownloading) {
                            courseContentItem1.isDownloading = true
                            courseContentItem1.progress = 0
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    if (listener != null) {
                        listener!!.onNetworkUnavailable()
                    }
                }
            }
            // The delete button leads to the same confirmation dialog as a swipe.
            courseContentViewHolder.mDeleteCourseContentItem.setOnClickListener { _: View? ->
                showRemoveDialog(
                    if (contentItems == null) null else contentItems!![position]
                )
            }
        }
    }

    /**
     * Joins the content items of the verticals in order, skipping verticals whose list is null; an
     * empty input gives an empty list. The result is an ArrayList, which the cast in init
     * requires.
     */
    private fun flattenContentItems(courseVerticalList: List<CourseVertical>): List<CourseContentItem> {
        val courseContentItems: MutableList<CourseContentItem> = ArrayList()
        for (vertical in courseVerticalList) {
            if (isNotNull(vertical.contentItems)) {
                val items = vertical.contentItems
                courseContentItems.addAll(items)
            }
        }
        return courseContentItems
    }

    /**
     * Picks the first available source in a fixed order: HLS URL, SD URL, first PDF, student view
     * URL, video URL. It returns null when none is set or the item is null. For example, an item
     * with an SD URL and two PDFs resolves to the SD URL.
     */
    private fun resolveContentUrl(courseContentItem: CourseContentItem?): String? {
        var url: String? = null
        if (courseContentItem != null) {
            if (isNotNull(courseContentItem.urls) && isNotNull(courseContentItem.urls.hls)) {
                url = courseContentItem.urls.hls
            } else if (isNotNull(courseContentItem.urls) && isNotNull(courseContentItem.urls.sd)) {
                url = courseContentItem.urls.sd
            } else if (isNotNull(courseContentItem.pdfs) && courseContentItem.pdfs.size > 0) {
                url = courseContentItem.pdfs[0]
            } else if (isNotNull(courseContentItem.studentViewUrl)) {
                url = courseContentItem.studentViewUrl
            } else if (isNotNull(courseContentItem.videoUrl)) {
                url = courseContentItem.videoUrl
            }
        }
        return url
    }

    /**
     * Counts the list for this adapter's level. A null list gives 0, so no rows are bound.
     */
    override fun getItemCount(): Int {
        return if (listType == TYPE_CHAPTER) {
            chapters?.size ?: 0
        } else if (listType == TYPE_SEQUENTIAL) {
            sequentials?.size ?: 0
        } else {
            contentItems?.size ?: 0
        }
    }

    /**
     * Click handlers read this field when clicked, so a new listener applies at once to this
     * adapter's existing rows.
     */
    fun setListener(listener: NewDetailedCourseAdapterListener?) {
        this.listener = listener
    }

    /**
     * viewType is not used: the row kind is fixed by listType, so each cast matches the holder
     * that onCreateViewHolder made for the same adapter.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (listType) {
            TYPE_CHAPTER -> {
                var moduleHolder = viewHolder as CourseModuleHolder
                bindChapter(moduleHolder, position)
            }

            TYPE_SEQUENTIAL -> {
                var moduleHolder = viewHolder as CourseModuleHolder
                bindSequential(moduleHolder, position)
            }

            TYPE_CONTENT -> {
                val holder = viewHolder as CourseContentViewHolder
                val itemView = holder.itemView
                // The item id is kept as the row tag so a swipe can find its item
                itemView.tag = if (contentItems == null) null else contentItems!![position]?.id
                bindContentItem(holder, position)
            }
        }
    }

    /**
     * Chapter and sequential rows share one layout and holder type; content rows use their own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val newViewHolder: RecyclerView.ViewHolder? = null
        when (listType) {
            TYPE_CHAPTER -> {
                val moduleHolderView =
                    layoutInflater.inflate(R.layout.item_new_detailed_course_chapter, parent, false)
                return CourseModuleHolder(moduleHolderView)
            }

            TYPE_SEQUENTIAL -> {
                val moduleHolderView =
                    layoutInflater.inflate(R.layout.item_new_detailed_course_chapter, parent, false)
                return CourseModuleHolder(moduleHolderView)
            }

            TYPE_CONTENT -> {
                val courseContentItemView = layoutInflater.inflate(
                    R.layout.item_new_course_detailed_content_item,
                    parent,
                    false
                )
                return CourseContentViewHolder(courseContentItemView)
            }
        }
        // Reached only when listType is not one of the three constants. newViewHolder is still
        // null there and !! throws, so the adapter requires one of them.
        return newViewHolder!!
    }

    /**
     * Called by the helper attached in bindSequential. The row is found by the item id in its tag,
     * not by position, because the position belongs to the content-level child list. direction and
     * position are not used.
     */
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {
        val id = if (isNotNull(viewHolder)) viewHolder!!.itemView.tag as String else null
        if (isNotNull(id)) {
            if (sequentials != null) {
                // Each sequential's verticals are flattened again and scanned for the id, and a
                // match opens the removal dialog for that item.
                for (sequential in sequentials!!) {
                    if (isNotNull(sequential.verticals) && sequential.verticals.size > 0) {
                        val verticalList = sequential.verticals
                        val items = flattenContentItems(verticalList)
                        if (items.size > 0) {
                            for (item in items) {
                                if (id == item.id) {
                                    showRemoveDialog(item)
                                    // break ends only the scan of the current sequential; the
                                    // outer loop goes on through the remaining sequentials.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only TYPE_CHAPTER is visible outside the class. The sequential and content constants are
         * used here when child adapters are built.
         */
        const val TYPE_CHAPTER = 1
        private const val TYPE_SEQUENTIAL = 2
        private const val TYPE_CONTENT = 3
        /**
         * Hands the item to the host through onItemRemoved. The adapter's lists are not changed
         * here, so removing the item and refreshing are up to the host. AlertDialog closes the
         * dialog itself after a button click.
         */
        private fun onRemoveConfirmed(
            adapter: NewDetailedCourseAdapter,
            courseContentItem: CourseContentItem?,
            dialog: DialogInterface,
            which: Int
        ) {
            if (isNotNull(adapter.listener)) {
                adapter.listener?.onItemRemoved(courseContentItem)
            }
        }

        /**
         * Dismisses the dialog, then rebinds the rows of a sequential-level adapter, the level
         * that receives swipes, so a row left swiped aside is drawn again. A content-level adapter
         * has a null sequentials list and is not refreshed.
         */
        private fun onRemoveCancelled(
            adapter: NewDetailedCourseAdapter,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            if (isNotNull(adapter.sequentials)) {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
