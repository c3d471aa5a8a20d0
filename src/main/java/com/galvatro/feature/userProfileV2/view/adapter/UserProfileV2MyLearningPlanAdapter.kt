/*
 * Fills a RecyclerView with a user's learning-plan assignments, one row per assignment plus an
 * optional trailing spinner row shown while the next page loads. A scroll listener attached at
 * construction calls the listener's onLoadMore when the last visible row comes within two rows of
 * the end. The loading flag then blocks repeat calls until the caller clears it through
 * setLoading. Pages arrive through addAssignments, and addProgressItem and removeProgressItem
 * append and drop the spinner row at the end of the list. Each item row is filled by
 * bindAssignment, which runs smaller binders and then rules for the assigned, started, completed,
 * shared and bookmarked states. Expanding a row with several assignors may ask the listener for
 * them, and updateAssignorsAt stores the answer and rebinds that row.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyLearningPlanFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber
import java.util.Locale

/**
 * Every constructor argument is nullable. The recycler passed in is the one that gets the paging
 * scroll listener and the one used to post insert notifications. The context, user and
 * organization are reused for colours, image loading, navigation and the nested assignor lists.
 */
class UserProfileV2MyLearningPlanAdapter(
    private var context: Context?,
    private var user: User?,
    private var organization: Organization?,
    private var sessionManager: SessionManagerService?,
    private var recyclerView: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row. getAssignments returns this same instance and the field is
     * public, so any outside change must be followed by a notify call or the recycler's positions
     * go stale. Entries whose type matches the progress type render as spinner rows.
     */
    @JvmField var assignments: MutableList<Assignment>? = ArrayList()

    /**
     * Receives load-more, archived-card and assignor requests. Until setListener is called it is
     * null, and those events are dropped through safe calls.
     */
    private var listener: MyLearningPlanAdapterListener? = null
    /**
     * Pagination gate. The scroll listener sets it to true as soon as it calls onLoadMore, so
     * later scrolls do nothing until setLoading(false) is called.
     */
    private var loading = false
    /**
     * Set only when the recycler's manager is a LinearLayoutManager. When it is null, the scroll
     * check reads 0 for both the item count and the last visible position.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Parsed once at construction from the primary colour string looked up with the user id. It
     * colours the multiple-assignors count text.
     */
    private var accentColor: Int = 0

    companion object {
        private const val viewTypeCount = 2
        /**
         * These type ids are returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder. The casts in onBindViewHolder depend on the two mappings staying in
         * step.
         */
        private const val viewTypeProgress = 1
        private const val viewTypeItem = 2
        /**
         * These two values live in the companion, so every adapter instance shares them. The
         * scroll listener rewrites both on each scroll event before reading them.
         */
        private var cachedItemCount: Int = 0
        private var lastVisiblePosition: Int = 0
    }

    init {
        // GridLayoutManager extends LinearLayoutManager, so grids also pass this check.
        if (recyclerView?.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
        }

        // Paging is wired in init, before any data or listener exists. If a scroll happens while
        // no listener is set, onLoadMore is skipped but loading still becomes true, and it stays
        // true until setLoading(false).
        attachScrollListener()
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // colour string fails the constructor. A missing user looks up id 0.
        accentColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0))
    }

    /**
     * The type check ignores case. A position past the end gives null from getOrNull, the
     * comparison is false, and the row is treated as an item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (UserProfileV2MyLearningPlanFragment.progressType().equals(
                assignments?.getOrNull(position)?.type,
                true
            )
        ) {
            viewTypeProgress
        } else {
            viewTypeItem
        }
    }

    override fun getItemCount(): Int {
        return assignments?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both layouts are inflated with attachToRoot false, because the RecyclerView attaches the
        // row itself.
        if (viewType == viewTypeProgress) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            return ProgressViewHolder(view)
        } else {
            val view =
                inflater.inflate(R.layout.user_profile_v2_learning_plan_item_list, parent, false)
            return MyLearningPlanAdapterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val assignment = assignments?.getOrNull(position)
        // Spinner rows ignore the assignment. A new ConfigureProgressViewHolder is built on every
        // bind just to tint the bar.
        if (holder.itemViewType == viewTypeProgress) {
            val configureProgressViewHolder = ConfigureProgressViewHolder(context, user)
            configureProgressViewHolder.tintProgress(holder as ProgressViewHolder)
        } else {
            // This cast holds only because onCreateViewHolder creates a
            // MyLearningPlanAdapterViewHolder for every non-progress type.
            bindAssignment(holder as MyLearningPlanAdapterViewHolder, assignment, position)
        }
    }

    /**
     * Appends a page and refreshes with notifyDataSetChanged. That rebinds every visible row and
     * skips item animations. A page the helper reports as empty changes nothing and sends no
     * notification.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAssignments(mlpList: List<Assignment>?) {
        if (isNotEmptyList(mlpList)) {
            assignments?.addAll(mlpList!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notify calls.
     */
    fun getAssignments(): MutableList<Assignment>? {
        return assignments
    }

    /**
     * Appends a placeholder Assignment whose only set field is the progress type. getItemViewType
     * then maps it to the spinner layout.
     */
    fun addProgressItem() {
        val mlpItem = Assignment()
        mlpItem.type = UserProfileV2MyLearningPlanFragment.progressType()
        addAssignment(mlpItem)
    }


    /**
     * Clears and refreshes only when there is something to clear, so an empty list triggers no
     * redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAssignments() {
        if (isNotEmptyList(assignments)) {
            assignments?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Null items are ignored. The new item's index is the size after adding, minus one: with 10
     * rows, adding gives size 11 and notifies index 10. The notification is posted to the
     * recycler's queue, so it runs after the current callback returns. With no recycler the item
     * is stored but no notification is sent.
     */
    private fun addAssignment(mlpItem: Assignment?) {
        mlpItem ?: return
        assignments?.add(mlpItem)
        val position = assignments?.size ?: 0
        recyclerView?.post { notifyItemInserted(position - 1) }
    }

    /**
     * Removes only a spinner in the last slot; a progress-type entry anywhere else stays. Size is
     * checked before indexing, so an empty list is a no-op. After removal the size equals the old
     * last index: 11 rows, remove index 10, then notifyItemRemoved(10). This notification is
     * immediate, not posted.
     */
    fun removeProgressItem() {
        assignments?.let {
            val index = it.size - 1
            if (it.size > 0) {
                if (UserProfileV2MyLearningPlanFragment.progressType().equals(
                        it[index].type,
                        true
                    )
                ) {
                    it.removeAt(index)
                    notifyItemRemoved(it.size)
                }
            }
        }
    }

    /**
     * Only the scroll listener writes this flag besides this method, and it only sets it to true.
     * It must be set back to false after a page is handled, or onLoadMore never fires again.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setListener(listener: MyLearningPlanAdapterListener?) {
        this.listener = listener
    }

    /**
     * Loads more when the total item count is at most the last visible position plus two. With 20
     * items, last visible position 18 gives 20 <= 20 and triggers a load; position 17 gives 20 <=
     * 19 and does not.
     */
    private fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                cachedItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (!loading && cachedItemCount <= lastVisiblePosition + 2) {
                    (listener)?.onLoadMore()
                    loading = true
                }
            }
        })
    }

    /**
     * Stores assignors fetched after an onAssignorsRequested call. It acts only when the position
     * is below the list size and a collection is given; otherwise it changes nothing.
     */
    fun updateAssignorsAt(
        assignmentCollection: AssignmentCollection?,
        position: Int
    ) {

        if ((assignments?.size ?: 0) > position && assignmentCollection != null) {
            assignments?.let {
                val assignment = it[position]
                // The existing assignment is modified in place, so the stored object gets the new
                // assignors list.
                assignment?.assignors = assignmentCollection.assignments
                if (assignment != null) {
                    assignments?.set(position, assignment)
                }
                // The rebind goes through bindAssignment. There, a count above 1 with non-empty
                // assignors opens the row and fills the nested assignor list.
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Binds one item row in a fixed order: title, image, source line and play icon first, then
     * assigner details, start date, progress tint, state-specific rules, badge, duration, the
     * expand state, click listeners and the archived overlay. The state rules run after
     * bindAssignmentInfo so their labels win. A shared item, for example, first gets the
     * assigned-on date row and then has it replaced by shared-on.
     */
    private fun bindAssignment(
        mlpViewHolder: MyLearningPlanAdapterViewHolder?,
        mlpItem: Assignment?,
        position: Int
    ) {
        mlpItem ?: return
        mlpViewHolder ?: return

        bindCardTitle(mlpViewHolder, position, mlpItem.assignable)
        bindCardImage(mlpViewHolder, mlpItem.assignable)
        bindSourceText(mlpViewHolder, mlpItem.assignable)
        bindMediaPlayIcon(mlpViewHolder, mlpItem.assignable)

        // Bookmarked items skip assigner details entirely and hide both the name and its label.
        if (!Assignment.TYPE_BOOKMARKED.equals(mlpItem.state, true)) {
            bindAssignmentInfo(mlpViewHolder, mlpItem)
        } else {
            mlpViewHolder.mProfileNamelabel.visibility = View.GONE
            mlpViewHolder.mProfileName.visibility = View.GONE
        }

        // Both branches set the same capitalized started-on label. The value is the start date
        // reformatted as day, short month and year, or the not-available text when there is no
        // start date.
        if (isNotNullOrEmpty(mlpItem.startedAt)) {

            mlpViewHolder.mStartDateLabel.text =
                mlpViewHolder.mStartedOnText.capitalize()
            mlpViewHolder.mStartDate.text = if (isNotNullOrEmpty(mlpItem.startedAt))
                DateTimeUtil.reformatIsoUtc(mlpItem.startedAt, "dd MMM yyyy")
            else mlpViewHolder.mNotAvailableStr
        } else {

            mlpViewHolder.mStartDateLabel.text =
                mlpViewHolder.mStartedOnText.capitalize()
            mlpViewHolder.mStartDate.text = mlpViewHolder.mNotAvailableStr

        }

        // The bar tint is recomputed on every bind from the primary colour looked up with the
        // organization id, or id 0 when there is no organization.
        mlpViewHolder.mCardProgressView.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organization?.id ?: 0
                )
            )
        )
        // States are compared ignoring case. Assigned and started share one branch.
        when {
            (Assignment.TYPE_ASSIGNED.equals(
                mlpItem.state,
                true
            ) || Assignment.TYPE_STARTED.equals(mlpItem.state, true)) -> {

                mlpViewHolder.mProfileNamelabel.text =
                    mlpViewHolder.mAssignedByText.replace(":", "")
                mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
                // Progress shows only for a percentage from 0 to 99. The card's own value is tried
                // first and the assignment's value is the fallback. Card 45 shows "45%". Card 100
                // falls through to the assignment: assignment 30 shows "30%", and assignment 100
                // hides the group.
                if (isNotNull(mlpItem.assignable) && isNotNull(mlpItem.assignable.completedPercentage) && (mlpItem.assignable.completedPercentage != 100) && (mlpItem.assignable.completedPercentage >= 0)) {
                    mlpViewHolder.mCardProgressGroup.visibility = View.VISIBLE
                    mlpViewHolder.mCardProgressView.progress =
                        mlpItem.assignable.completedPercentage
                    mlpViewHolder.mCardProgressCount.text =
                        "${mlpItem.assignable.completedPercentage}%"
                } else if (isNotNull(mlpItem.completedPercentage) && (mlpItem.completedPercentage != 100) && (mlpItem.completedPercentage >= 0)) {
                    mlpViewHolder.mCardProgressGroup.visibility = View.VISIBLE
                    mlpViewHolder.mCardProgressView.progress = mlpItem.completedPercentage
                    mlpViewHolder.mCardProgressCount.text = "${mlpItem.completedPercentage}%"
                } else {
                    mlpViewHolder.mCardProgressGroup.visibility = View.GONE
                }
                // With more than one assignment, the formatted count replaces the single assigner
                // name and its label. A count of 3 is passed into the count format string and
                // drawn in the accent colour.
                if (mlpItem.assignmentCount > 1) {
                    mlpViewHolder.mAssignorsCountTV.setTextColor(accentColor)
                    mlpViewHolder.mAssignorsCountTV.text = String.format(
                        mlpViewHolder.mAssignorsCountLabel,
                        mlpItem.assignmentCount
                    )
                    mlpViewHolder.mProfileName.visibility = View.GONE
                    mlpViewHolder.mProfileNamelabel.visibility = View.GONE
                    mlpViewHolder.mAssignorsCountTV.visibility = View.VISIBLE
                } else {
                    mlpViewHolder.mProfileName.visibility = View.VISIBLE
                    mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
                    mlpViewHolder.mAssignorsCountTV.visibility = View.GONE
                }
            }

            // Completed items never show progress. The assigned-by label is set again, and the
            // completed-date pair appears only when a completion date exists.
            Assignment.TYPE_COMPLETED.equals(mlpItem.state, true) -> {

                mlpViewHolder.mProfileNamelabel.text =
                    mlpViewHolder.mAssignedByText.replace(":", "")
                mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
                // With no completion date, the texts are still written but both views are hidden,
                // so nothing from a recycled row shows.
                if (isNotNullOrEmpty(mlpItem.completedAt)) {
                    mlpViewHolder.mCompletedDateValue.visibility = View.VISIBLE
                    mlpViewHolder.mCompletedDateLabel.visibility = View.VISIBLE
                    mlpViewHolder.mCompletedDateLabel.text =
                        mlpViewHolder.mCompletedOnText.capitalize()
                    mlpViewHolder.mCompletedDateValue.text =
                        DateTimeUtil.reformatIsoUtc(mlpItem.completedAt, "dd MMM yyyy")
                } else {

                    mlpViewHolder.mCompletedDateLabel.text =
                        mlpViewHolder.mCompletedOnText.capitalize()
                    mlpViewHolder.mCompletedDateValue.text = mlpViewHolder.mNotAvailableStr

                    mlpViewHolder.mCompletedDateLabel.visibility = View.GONE
                    mlpViewHolder.mCompletedDateValue.visibility = View.GONE
                }
                mlpViewHolder.mCardProgressGroup.visibility = View.GONE
                // Same multiple-assignors rule as the assigned branch.
                if (mlpItem.assignmentCount > 1) {
                    mlpViewHolder.mAssignorsCountTV.setTextColor(accentColor)
                    mlpViewHolder.mAssignorsCountTV.text = String.format(
                        mlpViewHolder.mAssignorsCountLabel,
                        mlpItem.assignmentCount
                    )
                    mlpViewHolder.mProfileName.visibility = View.GONE
                    mlpViewHolder.mProfileNamelabel.visibility = View.GONE
                    mlpViewHolder.mAssignorsCountTV.visibility = View.VISIBLE
                } else {
                    mlpViewHolder.mProfileName.visibility = View.VISIBLE
                    mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
                    mlpViewHolder.mAssignorsCountTV.visibility = View.GONE
                }
            }

            Assignment.TYPE_SHARED.equals(mlpItem.state, true) -> {
                /*
                * shared by:           shared by label
                * Shared On:           assign date label and value
                * progress bar         progress bar
                */

                mlpViewHolder.mProfileNamelabel.text =
                    mlpViewHolder.mSharedByText
                mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
                // The shared-on row is always visible. It holds the shared date, or the
                // not-available text when there is none.
                if (isNotNullOrEmpty(mlpItem.sharedAt)) {
                    mlpViewHolder.mAssignDateLabel.text =
                        (mlpViewHolder.mSharedOnText + mlpViewHolder.mColonString).capitalize()
                    mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                    mlpViewHolder.mAssignDate.visibility = View.VISIBLE
                    mlpViewHolder.mAssignDate.text =
                        DateTimeUtil.reformatIsoUtc(mlpItem.sharedAt, "dd MMM yyyy")
                } else {

                    mlpViewHolder.mAssignDateLabel.text =
                        (mlpViewHolder.mSharedOnText + mlpViewHolder.mColonString).capitalize()
                    mlpViewHolder.mAssignDate.text = mlpViewHolder.mNotAvailableStr
                    mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                    mlpViewHolder.mAssignDate.visibility = View.VISIBLE

                }
                if (isNotNull(mlpItem.assignable) && isNotNull(mlpItem.assignable.completedPercentage) && (mlpItem.assignable.completedPercentage != 100) && (mlpItem.assignable.completedPercentage >= 0)) {
                    mlpViewHolder.mCardProgressGroup.visibility = View.VISIBLE
                    mlpViewHolder.mCardProgressView.progress =
                        mlpItem.assignable.completedPercentage
                    mlpViewHolder.mCardProgressCount.text =
                        "${mlpItem.assignable.completedPercentage}%"
                } else if (isNotNull(mlpItem.completedPercentage) && (mlpItem.completedPercentage != 100) && (mlpItem.completedPercentage >= 0)) {
                    mlpViewHolder.mCardProgressGroup.visibility = View.VISIBLE
                    mlpViewHolder.mCardProgressView.progress = mlpItem.completedPercentage
                    mlpViewHolder.mCardProgressCount.text = "${mlpItem.completedPercentage}%"
                } else {
                    mlpViewHolder.mCardProgressGroup.visibility = View.GONE

                }

            }
            // The name and its label are hidden even though the label text is set first. The date
            // row switches to bookmarked-on and is always visible.
            Assignment.TYPE_BOOKMARKED.equals(mlpItem.state, true) -> {

                mlpViewHolder.mProfileNamelabel.text =
                    mlpViewHolder.mBookmarkedByText
                mlpViewHolder.mProfileNamelabel.visibility = View.GONE
                mlpViewHolder.mProfileName.visibility = View.GONE
                if (isNotNullOrEmpty(mlpItem.bookmarkedAt)) {
                    mlpViewHolder.mAssignDateLabel.text =
                        (mlpViewHolder.mBookmarkedOnText + mlpViewHolder.mColonString).capitalize()
                    mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                    mlpViewHolder.mAssignDate.visibility = View.VISIBLE
                    mlpViewHolder.mAssignDate.text =
                        DateTimeUtil.reformatIsoUtc(mlpItem.bookmarkedAt, "dd MMM yyyy")
                } else {

                    mlpViewHolder.mAssignDateLabel.text =
                        (mlpViewHolder.mBookmarkedOnText + mlpViewHolder.mColonString).capitalize()
                    mlpViewHolder.mAssignDate.text = mlpViewHolder.mNotAvailableStr
                    mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                    mlpViewHolder.mAssignDate.visibility = View.VISIBLE

                }
                // Same progress rule as the other states: show 0 to 99 from the card first, then
                // from the assignment.
                if (isNotNull(mlpItem.assignable) && isNotNull(mlpItem.assignable.completedPercentage) && (mlpItem.assignable.completedPercentage != 100) && (mlpItem.assignable.completedPercentage >= 0)) {
                    mlpViewHolder.mCardProgressGroup.visibility = View.VISIBLE
                    mlpViewHolder.mCardProgressView.progress =
                        mlpItem.assignable.completedPercentage
                    mlpViewHolder.mCardProgressCount.text =
                        "${mlpItem.assignable.completedPercentage}%"
                } else if (isNotNull(mlpItem.completedPercentage) && (mlpItem.completedPercentage != 100) && (mlpItem.completedPercentage >= 0)) {
                    mlpViewHolder.mCardProgressGroup.visibility = View.VISIBLE
                    mlpViewHolder.mCardProgressView.progress = mlpItem.completedPercentage
                    mlpViewHolder.mCardProgressCount.text = "${mlpItem.completedPercentage}%"
                } else {
                    mlpViewHolder.mCardProgressGroup.visibility = View.GONE

                }

            }

        }
        //Bind Badging info
        val badgeInfo: UserBadges? = mlpItem.assignable.badging
        // The badge group is hidden first because the holder may be recycled from a row that had a
        // badge. It is shown again only when the card carries badging.
        mlpViewHolder.mBadgeGroup.visibility = View.GONE
        if (badgeInfo != null) {
            mlpViewHolder.mBadgeGroup.visibility = View.VISIBLE
            mlpViewHolder.mBadgeName.text = badgeInfo.title
            ImageUtil.getInstance().loadImage(
                context,
                PresentationUtility.ensureHttpsPrefix(
                    badgeInfo.imageUrl
                ),
                mlpViewHolder.mBadgeImage, false, user
            )
        }

        // bindDuration decides whether the duration view is visible. The divider check must run
        // after it so the divider matches.
        AdapterItemCommonMethod.bindDuration(
            mlpViewHolder.mCardDuration,
            mlpItem.assignable,
            organization,
            user,
            context
        )
        if (mlpViewHolder.mCardDuration.visibility == View.VISIBLE) {
            mlpViewHolder.mCardDurationDivider.visibility = View.VISIBLE
        } else {
            mlpViewHolder.mCardDurationDivider.visibility = View.GONE
        }

        // A row with several assignments and already-fetched assignors opens expanded. Its arrow
        // tag is set to the expanded marker, so the next tap collapses it. Otherwise the tag keeps
        // whatever value it already had.
        if ((mlpItem.assignmentCount > 1) && mlpItem.assignors.isNullOrEmpty().not()) {
            mlpViewHolder.mExpandArrow.tag = mlpViewHolder.mHiddenContainerFalse
            mlpViewHolder.mExpandArrow.setImageDrawable(mlpViewHolder.mUpArrowDrawable)
            mlpViewHolder.mPostedMlpHiddenContainer.visibility = View.VISIBLE
            bindAssignors(mlpViewHolder.mAssignorsList, mlpItem.assignors)
        }

        // Listeners are set again on every bind, so a recycled holder acts on the item and
        // position it currently shows.
        mlpViewHolder.mExpandArrow.setOnClickListener {
            onExpandClick(
                mlpViewHolder,
                mlpItem,
                this,
                position,
                it
            )
        }
        // A tap on the parent container opens the card, or reports an archived card to the
        // listener.
        mlpViewHolder.mAssignorContainerView.setOnClickListener {
            onCardClick(
                mlpItem,
                this,
                it
            )
        }
        // A tap on the assigner name opens that person's profile.
        mlpViewHolder.mProfileName.setOnClickListener { onAssignorClick(this, mlpItem, it) }
        // The overlay state is recalculated on each bind from the card's own state.
        updateDisableContainer(mlpItem.assignable.state, mlpViewHolder.mMlpDisableContainer)
    }

    /**
     * Uses the card's profile image when it has a URL and hides the type placeholder. Otherwise it
     * builds a tinted background plus a type icon.
     */
    private fun bindCardImage(
        mlpViewHolder: MyLearningPlanAdapterViewHolder?,
        card: Card?
    ) {
        val cardImageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (isNotNull(cardImageUrl)) {
            ImageUtil.getInstance().loadImage(
                context,
                cardImageUrl,
                mlpViewHolder?.mSmartBiteImage,
                false,
                user
            )
            mlpViewHolder?.mCardTypeDefaultPlaceHolder?.visibility = View.GONE
        } else {
            // The fallback background is the rectangle drawable multiplied by the card type's
            // default colour. It is applied only when a context is available.
            var drawable = context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.rectangle_bg
                )
            }
            if (isNotNull(drawable)) {
                drawable?.colorFilter =
                    PorterDuffColorFilter(
                        CardTypeUtil.getDefaultCardTypeColor(
                            context,
                            card
                        ), PorterDuff.Mode.MULTIPLY
                    )
                mlpViewHolder?.mSmartBiteImage?.setImageDrawable(drawable)
            }
            // The same local is reused for the type icon. The placeholder shows only when an icon
            // is found for the card type.
            drawable = CardTypeUtil.getCardTypeDefaultIcon(
                context,
                card
            )

            if (isNotNull(drawable)) {
                mlpViewHolder?.mCardTypeDefaultPlaceHolder?.setImageDrawable(drawable)
                mlpViewHolder?.mCardTypeDefaultPlaceHolder?.visibility = View.VISIBLE
            } else {
                mlpViewHolder?.mCardTypeDefaultPlaceHolder?.visibility = View.GONE
            }
        }

        // Set on every path, so the image is clipped to its view's outline whether it shows a
        // loaded picture or the fallback.
        mlpViewHolder?.mSmartBiteImage?.clipToOutline =
            true

    }

    /**
     * Writes the type label and level, then fills the posted-by line. The posted-by label is made
     * visible in every branch.
     */
    private fun bindSourceText(mlpViewHolder: MyLearningPlanAdapterViewHolder, card: Card?) {
        mlpViewHolder.mTvCardType.text = CardTypeUtil.buildCardTypeLabel(context, card, true, organization)
        CardDetailUtil.setCardLevel(
            context,
            mlpViewHolder.mTvCardLevel,
            mlpViewHolder.mCardTypeDivider, card,
            organization
        )
        // Source priority: card author, then the source display name when a source logo URL
        // exists, then the source type name, then the generic card source name.
        if (isNotNull(card?.author)) {
            mlpViewHolder.mPostedByValue.visibility = View.VISIBLE
            mlpViewHolder.mPostedByLabel.visibility = View.VISIBLE
            mlpViewHolder.mPostedByValue.text = card?.author?.name.capitalize()

        } else if (PresentationUtility.hasText(card?.eclSourceLogoUrl)) {
            var sourceName: String? = ""
            // Upper-cases only the first character using the default locale: "library videos"
            // becomes "Library videos". Without a display name the text is empty.
            if (PresentationUtility.hasText(card?.eclSourceDisplayName) && (card?.eclSourceDisplayName?.length ?: 0) > 0) {
                sourceName = card?.eclSourceDisplayName?.substring(0, 1)?.uppercase(Locale.getDefault()) +
                        card?.eclSourceDisplayName?.substring(1)
            }
            mlpViewHolder.mPostedByValue.text ="$sourceName"
            mlpViewHolder.mPostedByValue.visibility = View.VISIBLE
            mlpViewHolder.mPostedByLabel.visibility = View.VISIBLE
        } else if (PresentationUtility.hasText(card?.sourceTypeName)) {
            mlpViewHolder.mPostedByValue.text = card?.sourceTypeName
            mlpViewHolder.mPostedByValue.visibility = View.VISIBLE
            mlpViewHolder.mPostedByLabel.visibility = View.VISIBLE
        } else {
            // The generic source name is written first and replaced by the source display name
            // whenever that has text.
            val sourceName = PresentationUtility.getCardSourceName(card)
            mlpViewHolder.mPostedByValue.text ="$sourceName"
            if (PresentationUtility.hasText(card?.eclSourceDisplayName)) {
                mlpViewHolder.mPostedByValue.text = card?.eclSourceDisplayName
            }
            mlpViewHolder.mPostedByValue.visibility = View.VISIBLE
            mlpViewHolder.mPostedByLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the card title, or the card message when the title has no text. The text is rendered as
     * markdown only when something is found.
     */
    private fun bindCardTitle(
        mlpViewHolder: MyLearningPlanAdapterViewHolder,
        position: Int,
        card: Card?
    ) {
        try {
            var title: String? = ""
            if (PresentationUtility.hasText(card?.title)) {
                title = card?.title
            } else {
                title = card?.message
            }
            if (PresentationUtility.hasText(title)) {
                MarkDownToHtmlUtil.setMarkdownText(context, mlpViewHolder.mSmartBiteTitle, title)
            }
        } catch (e: Exception) {
            // Failures while rendering the title are swallowed. They are logged only when the
            // data-layer flag is on.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCardTitle : %s", e.message)
            }
        }
    }

    private fun bindMediaPlayIcon(
        mlpViewHolder: MyLearningPlanAdapterViewHolder?,
        card: Card?
    ) {
        // Type names are compared ignoring case. A video or audio template, or a video_stream card
        // type, shows the play overlay.
        if ("video".equals(card?.templateType, true) || "video_stream".equals(
                card?.cardType,
                true
            ) || "audio".equals(card?.templateType, true)
        ) {
            mlpViewHolder?.mSmartBiteImagePlayButton?.visibility = View.VISIBLE
            // The audio icon is used only for the audio template. Everything else, including
            // video_stream with another template, gets the video icon.
            mlpViewHolder?.mSmartBiteImagePlayButton?.setImageDrawable(
                if ("audio".equals(
                        card?.templateType,
                        true
                    )
                ) mlpViewHolder?.mAudioPlayIcon else mlpViewHolder?.mVideoPlayIcon
            )
        } else {
            mlpViewHolder?.mSmartBiteImagePlayButton?.visibility = View.GONE
        }
    }

    private fun bindAssignmentInfo(
        mlpViewHolder: MyLearningPlanAdapterViewHolder,
        mlpItem: Assignment
    ) {
        // Uses the assignor when present, else the card's assigner, else the sharer.
        if (isNotNull(mlpItem.assignor)) {
            if (isNotNullOrEmpty(mlpItem.assignor.name)) {
                // The self-assigned label replaces the name when the signed-in user's id equals
                // the assignor's id.
                if (user?.id == mlpItem.assignor.id) {
                    mlpViewHolder.mProfileName.text = mlpViewHolder.mSelfAssignedLabel
                } else {
                    mlpViewHolder.mProfileName.text = mlpItem.assignor.name.capitalize()
                }
                mlpViewHolder.mProfileName.visibility = View.VISIBLE
            } else {
                mlpViewHolder.mProfileName.visibility = View.GONE
            }

            // In this branch the assign-date row is always visible. It holds the reformatted date
            // or the not-available text.
            if (isNotNullOrEmpty(mlpItem.assignedDate)) {
                mlpViewHolder.mAssignDateLabel.text = (mlpViewHolder.mAssignedOnText + mlpViewHolder.mColonString).capitalize()
                mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                mlpViewHolder.mAssignDate.visibility = View.VISIBLE
                mlpViewHolder.mAssignDate.text = DateTimeUtil.reformatIsoUtc(
                    mlpItem.assignedDate,
                    "dd MMM yyyy"
                )
            } else {
                mlpViewHolder.mAssignDateLabel.text = (mlpViewHolder.mAssignedOnText + mlpViewHolder.mColonString).capitalize()
                mlpViewHolder.mAssignDate.text = mlpViewHolder.mNotAvailableStr
                mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                mlpViewHolder.mAssignDate.visibility = View.VISIBLE
            }
        } else if (isNotNull(mlpItem.assignable) && isNotNull(mlpItem.assignable.assigner)) {
            // Same rules for the card's own assigner. When the assigner has no name, the name is
            // hidden but its label is forced visible.
            if (isNotNullOrEmpty(mlpItem.assignable.assigner.name)) {
                if (user?.id == mlpItem.assignable.assigner.id) {
                    mlpViewHolder.mProfileName.text = mlpViewHolder.mSelfAssignedLabel
                } else {
                    mlpViewHolder.mProfileName.text = mlpItem.assignable.assigner.name.capitalize()
                }
                mlpViewHolder.mProfileName.visibility = View.VISIBLE
            } else {
                mlpViewHolder.mProfileName.visibility = View.GONE
                mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
            }

            if (isNotNullOrEmpty(mlpItem.assignedDate)) {
                mlpViewHolder.mAssignDateLabel.text = (mlpViewHolder.mAssignedOnText + mlpViewHolder.mColonString).capitalize()
                mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                mlpViewHolder.mAssignDate.visibility = View.VISIBLE
                mlpViewHolder.mAssignDate.text = DateTimeUtil.reformatIsoUtc(
                    mlpItem.assignedDate,
                    "dd MMM yyyy"
                )
            } else {
                mlpViewHolder.mAssignDateLabel.text = (mlpViewHolder.mAssignedOnText + mlpViewHolder.mColonString).capitalize()
                mlpViewHolder.mAssignDate.text = mlpViewHolder.mNotAvailableStr
                mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
                mlpViewHolder.mAssignDate.visibility = View.VISIBLE
            }
        } else if (isNotNull(mlpItem.sharedBy)) {
            // The sharer branch sets only the name. The date row is left for the shared-state
            // branch in bindAssignment to fill.
            if (isNotNullOrEmpty(mlpItem.sharedBy.name)) {
                mlpViewHolder.mProfileName.text = mlpItem.sharedBy.name.capitalize()
                mlpViewHolder.mProfileName.visibility = View.VISIBLE
            } else {
                mlpViewHolder.mProfileName.visibility = View.GONE
            }
        } else {
            // With no assignor, assigner or sharer, the label stays, the name is hidden, and the
            // date row shows the not-available text.
            mlpViewHolder.mProfileName.visibility = View.GONE
            mlpViewHolder.mProfileNamelabel.visibility = View.VISIBLE
            mlpViewHolder.mAssignDateLabel.text = (mlpViewHolder.mAssignedOnText + mlpViewHolder.mColonString).capitalize()
            mlpViewHolder.mAssignDate.text = mlpViewHolder.mNotAvailableStr
            mlpViewHolder.mAssignDateLabel.visibility = View.VISIBLE
            mlpViewHolder.mAssignDate.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new layout manager and nested adapter on each bind and hands it the fetched
     * assignors. A null list view is ignored.
     */
    private fun bindAssignors(mAssignorsList: RecyclerView?, assignorsList: List<Assignment>) {
        mAssignorsList ?: return
        mAssignorsList.visibility = View.VISIBLE
        mAssignorsList.layoutManager = WrapContentLinearLayoutManager(context)
        val assignorsAdapter = UserProfileV2MyLearningAssignorsAdapter(
            context,
            user, organization
        )
        mAssignorsList.adapter = assignorsAdapter
        assignorsAdapter.setAssignments(assignorsList)
    }

    /**
     * onLoadMore comes from the scroll listener and onArchivedClick from card taps.
     * onAssignorsRequested comes from expanding a multi-assignor row that has no assignors yet,
     * and it carries the card id and adapter position; updateAssignorsAt is the adapter's way to
     * store the result.
     */
    interface MyLearningPlanAdapterListener {
        fun onLoadMore()
        fun onArchivedClick()
        fun onAssignorsRequested(cardId: String, position: Int)
    }

    /**
     * Toggles the row's hidden sections. The arrow's tag holds one of two bound strings as the
     * open or closed marker.
     */
    private fun onExpandClick(
        mlpViewHolder: MyLearningPlanAdapterViewHolder,
        assignmentItem: Assignment?,
        mlpAdapter: UserProfileV2MyLearningPlanAdapter?,
        position: Int,
        view: View?
    ) {
        // The marker for closed leads to opening. Any other tag value leads to the closing branch.
        if (mlpViewHolder.mExpandArrow.tag.equals(mlpViewHolder.mHiddenContainerTrue)) {
            mlpViewHolder.mExpandArrow.tag = mlpViewHolder.mHiddenContainerFalse
            mlpViewHolder.mExpandArrow.setImageDrawable(mlpViewHolder.mUpArrowDrawable)
            // A multi-assignor row shows the assignor sections instead of the single-assigner
            // section.
            if (assignmentItem?.assignmentCount!! > 1) {
                mlpViewHolder.mHiddenContainer.visibility = View.GONE
                mlpViewHolder.mPostedMlpHiddenContainer.visibility = View.VISIBLE
                mlpViewHolder.mAssignorsList.visibility = View.VISIBLE
                // When assignors are not loaded yet, the listener is asked for them using the card
                // id and this row's bound position. Example: expand row 5, the listener fetches,
                // updateAssignorsAt(collection, 5) rebinds the row with the list filled.
                if (assignmentItem.assignors.isNullOrEmpty()) {
                    mlpAdapter?.listener?.onAssignorsRequested(
                        assignmentItem.assignable.id,
                        position
                    )
                }
            } else {
                // A single-assigner row opens its hidden section, and keeps the completed-date
                // pair hidden unless the item is completed.
                mlpViewHolder.mHiddenContainer.visibility = View.VISIBLE
                if (!Assignment.TYPE_COMPLETED.equals(assignmentItem.state, true)) {
                    mlpViewHolder.mCompletedDateLabel.visibility = View.GONE
                    mlpViewHolder.mCompletedDateValue.visibility = View.GONE
                }
            }
        } else {
            // Closing sets the closed marker and the down arrow, and hides all three sections
            // whatever the count.
            mlpViewHolder.mExpandArrow.tag = mlpViewHolder.mHiddenContainerTrue
            mlpViewHolder.mExpandArrow.setImageDrawable(mlpViewHolder.mDownArrowDrawable)
            mlpViewHolder.mHiddenContainer.visibility = View.GONE
            mlpViewHolder.mAssignorsList.visibility = View.GONE
            mlpViewHolder.mPostedMlpHiddenContainer.visibility = View.GONE
        }
    }

    /**
     * An archived card (state compared ignoring case) is not opened; the listener is told instead.
     * Any other card opens through the navigator with the learning-plan screen type and the
     * assignable id.
     */
    private fun onCardClick(
        assignmentItem: Assignment?,
        mlpAdapter: UserProfileV2MyLearningPlanAdapter?,
        view: View?
    ) {
        if (assignmentItem?.assignable?.state.equals("archived", true)) {
            mlpAdapter?.listener?.onArchivedClick()
        } else {
            CardNavigator.openCardNavigation(
                mlpAdapter?.context,
                assignmentItem?.assignable,
                Assignment.SCREEN_TYPE_MLP,
                mlpAdapter?.user,
                assignmentItem?.assignableId,
                mlpAdapter?.sessionManager
            )

        }
    }

    /**
     * The feature flag chooses between two profile screens. Both get the assignor's id, or 0 when
     * there is no assignor, plus whether that assignor is the signed-in user.
     */
    private fun onAssignorClick(
        mlpAdapter: UserProfileV2MyLearningPlanAdapter?,
        assignmentItem: Assignment?,
        v: View?
    ) {
        if(LaunchDarklyManager.isPicassoEnabled(mlpAdapter?.context, mlpAdapter?.user)) {
            ProfileNavigator.openUserProfileV2(
                mlpAdapter?.context,
                assignmentItem?.assignor?.id ?: 0,
                EdDataUtility.isSameUser(mlpAdapter?.user, assignmentItem?.assignor),
                Assignment.SCREEN_TYPE_MLP
            )
        }else{
            ProfileNavigator.openProfileV5(
                mlpAdapter?.context,
                assignmentItem?.assignor?.id ?: 0,
                EdDataUtility.isSameUser(mlpAdapter?.user, assignmentItem?.assignor),
                Assignment.SCREEN_TYPE_MLP
            )
        }
    }

    /**
     * Shows the overlay only for the archived state, using the same case-insensitive check as card
     * taps.
     */
    private fun updateDisableContainer(
        state: String?,
        disableContainer: ConstraintLayout
    ) {
        if ("archived".equals(state, true)) {
            disableContainer.visibility = View.VISIBLE
        } else {
            disableContainer.visibility = View.GONE
        }
    }

    /**
     * Holds the row's views, colours, drawables, strings and dimensions. ButterKnife fills them
     * all when the holder is constructed.
     */
    class MyLearningPlanAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.light_black)
        @JvmField
        var mColorBlack: Int = 0

        @BindColor(R.color.text_color_v2)
        @JvmField
        var mDefaultColor: Int = 0

        @BindColor(R.color.primaryColor)
        @JvmField
        var mLightBlue: Int = 0

        @BindDrawable(R.drawable.ic_mini_card_video_play)
        lateinit var mVideoPlayIcon: Drawable

        @BindDrawable(R.drawable.ic_audio_play)
        lateinit var mAudioPlayIcon: Drawable

        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable

        @BindView(R.id.pathway_smartcard_title_tv)
        lateinit var mSmartBiteTitle: AppCompatTextView

        @BindView(R.id.place_holder_image)
        lateinit var mCardTypeDefaultPlaceHolder: AppCompatImageView

        @BindView(R.id.smartbite_image_layout)
        lateinit var mSmartBiteImageLayout: RelativeLayout

        @BindView(R.id.smartbite_image)
        lateinit var mSmartBiteImage: AppCompatImageView

        @BindView(R.id.play_button)
        lateinit var mSmartBiteImagePlayButton: AppCompatImageView

        @BindView(R.id.pathway_smart_card_footer_name)
        lateinit var mProfileName: AppCompatTextView

        @BindView(R.id.pathway_smart_card_footer_name_label)
        lateinit var mProfileNamelabel: AppCompatTextView

        @BindView(R.id.tv_mlp_assignDate)
        lateinit var mAssignDate: AppCompatTextView

        @BindView(R.id.tv_mlp_assignDate_label)
        lateinit var mAssignDateLabel: AppCompatTextView

        @BindView(R.id.tv_mlp_assignCardDuration)
        lateinit var mCardDuration: AppCompatTextView

        @BindView(R.id.view_detailCardV2_cardDurationDivider)
        lateinit var mCardDurationDivider: View

        @BindView(R.id.cv_mlp_parentContainer)
        lateinit var mAssignorContainerView: ConstraintLayout

        @BindView(R.id.card_price)
        lateinit var mTvSmartBiteCardPrice: AppCompatTextView

        @BindView(R.id.tv_mlp_startDate)
        lateinit var mStartDate: AppCompatTextView

        @BindView(R.id.tv_mlp_startDateLabel)
        lateinit var mStartDateLabel: AppCompatTextView

        @BindView(R.id.tv_mlp_completeDate_value)
        lateinit var mCompletedDateValue: AppCompatTextView

        @BindView(R.id.tv_mlp_completeDate_label)
        lateinit var mCompletedDateLabel: AppCompatTextView

        /**
         * These are ConstraintLayout Groups, so setting a group's visibility changes every view it
         * references together.
         */
        @BindView(R.id.group_mlp_progressGroup)
        lateinit var mCardProgressGroup: Group

        @BindView(R.id.group_mlp_hiddenContainer)
        lateinit var mHiddenContainer: Group

        @BindView(R.id.posted_mlp_hiddenContainer)
        lateinit var mPostedMlpHiddenContainer: Group

        @BindView(R.id.group_mlp_badgeGroup)
        lateinit var mBadgeGroup: Group

        @BindView(R.id.iv_mlp_badgeImage)
        lateinit var mBadgeImage: AppCompatImageView

        @BindView(R.id.tv_mlp_badgeName)
        lateinit var mBadgeName: AppCompatTextView

        @BindView(R.id.assignors_list)
        lateinit var mAssignorsList: RecyclerView

        @BindView(R.id.expand_arrow)
        lateinit var mExpandArrow: AppCompatImageView

        @BindView(R.id.assignors_count)
        lateinit var mAssignorsCountTV: AppCompatTextView

        @BindView(R.id.posted_by_label)
        lateinit var mPostedByLabel: AppCompatTextView

        @BindView(R.id.posted_by_value)
        lateinit var mPostedByValue: AppCompatTextView

        @BindView(R.id.tv_mlp_progressCount)
        lateinit var mCardProgressCount: AppCompatTextView

        @BindView(R.id.pw_mlp_progressView)
        lateinit var mCardProgressView: ProgressBar

        @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
        lateinit var mTvCardLevel: AppCompatTextView

        @BindView(R.id.view_detailCardV2_cardLevelDivider)
        lateinit var mCardTypeDivider: View

        @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
        lateinit var mTvCardType: AppCompatTextView

        @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
        lateinit var mMlpDisableContainer: ConstraintLayout

        @BindView(R.id.check_mark_button_container)
        lateinit var mCardCompletedLayout: RelativeLayout

        @BindDrawable(R.drawable.smartcard_unselected_background)
        lateinit var mSmartCardUnSelectedBackground: Drawable

        @BindDrawable(R.drawable.smartcard_selected_background)
        lateinit var mSmartCardSelectedBackgroundDrawable: Drawable

        @BindDrawable(R.drawable.ic_three_dot_menu)
        lateinit var mThreeDotIcon: Drawable

        @BindDrawable(R.drawable.ic_move)
        lateinit var mReOrderIcon: Drawable

        @BindDrawable(R.drawable.ic_double_tick_indicator)
        lateinit var mCompletedStatusImage: Drawable

        @BindDrawable(R.drawable.ic_arrow_up)
        lateinit var mUpArrowDrawable: Drawable

        @BindDrawable(R.drawable.ic_related_org_down_arrow)
        lateinit var mDownArrowDrawable: Drawable

        @BindDrawable(R.drawable.ic_plus_blue)
        lateinit var mPlusBlueIcon: Drawable

        @BindDrawable(R.drawable.ic_right_tick_white)
        lateinit var mRightTickWhiteIcon: Drawable

        /**
         * Its colons are stripped before use as the assigned-by label.
         */
        @BindString(R.string.user_assign_by)
        lateinit var mAssignedByText: String

        @BindString(R.string.user_assign_completed_on)
        lateinit var mCompletedOnText: String

        @BindString(R.string.mlp_shared_on)
        lateinit var mSharedOnText: String

        @BindString(R.string.mlp_bookmarked_by)
        lateinit var mBookmarkedByText: String

        @BindString(R.string.mlp_shared_by)
        lateinit var mSharedByText: String

        @BindString(R.string.mlp_due_on)
        lateinit var mDueOnText: String

        /**
         * Appended to the on-date labels before capitalization.
         */
        @BindString(R.string.colon)
        lateinit var mColonString: String

        @BindString(R.string.api_unavailable_error_message)
        lateinit var mApiFailureMsg: String

        /**
         * Shown in place of any missing date.
         */
        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mNotAvailableStr: String

        /**
         * These two strings serve only as the open and closed markers in the expand arrow's tag,
         * and are compared with equals.
         */
        @BindString(R.string.secret_enable_log_true)
        lateinit var mHiddenContainerTrue: String

        @BindString(R.string.secret_enable_log_false)
        lateinit var mHiddenContainerFalse: String

        @BindString(R.string.bookmarked_on_label)
        lateinit var mBookmarkedOnText: String

        @BindString(R.string.private_data)
        lateinit var mPrivateDataString: String

        @BindString(R.string.paid_content_message)
        lateinit var mPaidContentMessage: String

        @BindString(R.string.added_label)
        lateinit var mAddedLabel: String

        @BindString(R.string.lock_card_message)
        lateinit var mPrivateContentLockCardMsg: String

        @BindString(R.string.screen_label_quiz)
        lateinit var mQuizString: String

        @BindString(R.string.screen_label_add)
        lateinit var mScreenLabelAdd: String

        @BindString(R.string.self_assigned_label)
        lateinit var mSelfAssignedLabel: String

        @BindString(R.string.user_assign_started_on)
        lateinit var mStartedOnText: String

        @BindString(R.string.mlp_assigned_on)
        lateinit var mAssignedOnText: String

        @BindString(R.string.shared_on)
        lateinit var mSharedOn: String

        @BindString(R.string.of_label)
        lateinit var mOfLabel: String

        @BindString(R.string.minus_sign)
        lateinit var mDashString: String

        /**
         * Format string that receives the assignment count for rows with more than one assignor.
         */
        @BindString(R.string.assignors_count_label)
        lateinit var mAssignorsCountLabel: String

        @BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var mDimen0DP: Int = 0

        @BindDimen(R.dimen.dimen_4dp)
        @JvmField
        var mDimen4DP: Int = 0

        @BindDimen(R.dimen.dimen_9dp)
        @JvmField
        var mDimen9DP: Int = 0

        @BindDimen(R.dimen.dimen_10dp)
        @JvmField
        var mDimen10DP: Int = 0

        @BindColor(R.color.text_secondary_v2)
        @JvmField
        var mColorTextSecondary: Int = 0

        /**
         * Binding runs in the constructor, so every lateinit field is set before onBindViewHolder
         * reads it.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }


}
