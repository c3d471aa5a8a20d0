/*
 * Shows a paged list of skills-passport assessments in a RecyclerView, with assessment rows and a
 * loading-spinner row. The type string of each list entry picks its row: entries typed "progress"
 * become ProgressViewHolder rows, and all others become AssessmentViewHolder rows that
 * bindAssessment fills, using fallback text for missing fields. A scroll listener, attached when
 * the adapter is built, asks loadMoreListener for more data when the last visible row nears the
 * end, then sets a loading flag so it fires only once. The caller adds a progress item, appends
 * the fetched items, and calls resetLoading before another request can fire.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.OrganizationUtil

import java.util.Locale

/**
 * The caller's assessmentList is changed in place by appendItems, addProgressItem and clearItems,
 * so any other holder of that reference sees the same rows.
 */
class AssessmentListAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val user: User,
    private val organization: Organization,
    val assessmentList: MutableList<SkillsPassportCredentialDataModel>?,
    private val listener: AssessmentListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This stays null unless the RecyclerView already has a LinearLayoutManager when the adapter
     * is built; while it is null, the scroll listener never requests more items.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set to true after a load-more trigger and cleared only by resetLoading, so continued
     * scrolling near the end does not call onLoadMore again.
     */
    private var loading: Boolean = false
    // Number of items left before the end at which more items are requested
    private val visibleThreshold = 2
    var loadMoreListener: OnLoadMoreSkillsListListener? = null

    /**
     * The layout manager is read once here, so it must be set on the RecyclerView before this
     * adapter is constructed; setting it later is not picked up.
     */
    init {
        val layoutManager1 = recyclerView.layoutManager

        if (layoutManager1 is LinearLayoutManager) {
            this.layoutManager = layoutManager1
        }

        setupScrollListener()
    }

    interface AssessmentListAdapterListener {
        fun onAssessmentClick(assessment: SkillsPassportCredentialDataModel?)
    }

    companion object {
        const val TYPE_ASSESSMENT = 1
        const val TYPE_PROGRESS = 2
    }

    /**
     * The passed view must be non-null, and ButterKnife fills the view and string fields in init,
     * so they are ready before any bind.
     */
    class AssessmentViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.name_label)
        lateinit var mNameLabel: AppCompatTextView

        @BindView(R.id.provider_value)
        lateinit var mProviderLabel: AppCompatTextView

        @BindView(R.id.issue_date_value)
        lateinit var mIssueDateValue: AppCompatTextView

        @BindView(R.id.level_value)
        lateinit var mLevelValue: AppCompatTextView

        @BindView(R.id.score_value)
        lateinit var mScoreValue: AppCompatTextView

        @BindView(R.id.verified_label)
        lateinit var mVerifiedLabel: AppCompatTextView

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String

        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Positions at or past the list size leave the row untouched; each missing field shows
     * mDataNotAvailableStr instead of an empty value.
     */
    private fun bindAssessment(position: Int, holder: AssessmentViewHolder?) {
        if (assessmentList != null && assessmentList.size > position) {
            val assessment = assessmentList[position]

            holder?.let {
                assessment.assessmentName.let {
                    if (it == null) {
                        holder.mNameLabel.text = holder.mDataNotAvailableStr
                    } else {
                        holder.mNameLabel.text = assessment.assessmentName
                    }
                }

                assessment.issuer.let {
                    if (it == null) {
                        holder.mProviderLabel.text = holder.mDataNotAvailableStr
                    } else {
                        holder.mProviderLabel.text = assessment.issuer
                    }
                }

                assessment.assessmentDate.let {
                    if (it == null) {
                        holder.mIssueDateValue.text = holder.mDataNotAvailableStr
                    } else {
                        // The stored date string is parsed with this pattern and then reformatted
                        // for display in UTC by DateTimeUtil.
                        holder.mIssueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(
                            it,
                            "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                        )
                    }
                }

                assessment.level.let {
                    if (it == null) {
                        holder.mLevelValue.text = holder.mDataNotAvailableStr
                    } else {
                        // The level is compared case-insensitively with the three localized level
                        // strings. For example, if mAdvancedRadioStr is "Advanced", then
                        // "ADVANCED" matches, and the organization's custom label for "Advanced"
                        // is shown; any other text is shown as stored.
                        when (it.lowercase(Locale.getDefault())) {
                            holder.mBeginnerRadioStr.lowercase(Locale.getDefault()) -> {
                                holder.mLevelValue.text =
                                    OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                        context,
                                        organization,
                                        holder.mBeginnerRadioStr
                                    )
                            }

                            holder.mIntermediateRadioStr.lowercase(Locale.getDefault()) -> {
                                holder.mLevelValue.text =
                                    OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                        context,
                                        organization,
                                        holder.mIntermediateRadioStr
                                    )
                            }

                            holder.mAdvancedRadioStr.lowercase(Locale.getDefault()) -> {
                                holder.mLevelValue.text =
                                    OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                        context,
                                        organization,
                                        holder.mAdvancedRadioStr
                                    )
                            }

                            else -> {
                                holder.mLevelValue.text = it
                            }
                        }
                    }
                }

                assessment.score.let {
                    if (it != null) {
                        // The score is shown as a whole number produced by toInt rather than in
                        // its stored form.
                        val scoreStr: Int = assessment.score!!.toInt()
                        holder.mScoreValue.text = scoreStr.toString()
                    } else {
                        holder.mScoreValue.text = holder.mDataNotAvailableStr
                    }
                }

                // GONE, not INVISIBLE, so unverified rows take no space for the label.
                assessment.verified.let {
                    if (it) {
                        holder.mVerifiedLabel.visibility = View.VISIBLE
                    } else {
                        holder.mVerifiedLabel.visibility = View.GONE
                    }
                }

                // The listener is set again on every bind, so a recycled row reports the
                // assessment it currently shows.
                holder.itemView.setOnClickListener { rootView ->
                    onAssessmentItemClicked(assessment, rootView)
                }
            }
        }
    }

    private fun onAssessmentItemClicked(
        assessment: SkillsPassportCredentialDataModel?,
        rootView: View
    ) {
        // With no listener, clicks are ignored; rootView is not passed on.
        if (listener != null) {
            listener.onAssessmentClick(assessment)
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.let {
                    totalItemCount = it.itemCount
                    lastVisiblePosition = it.findLastVisibleItemPosition()
                    // This fires when the last visible position is within visibleThreshold of the
                    // item count. With 10 items, last visible 8 gives 10 <= 10 and triggers a
                    // load, while last visible 7 gives 10 <= 9 and does not.
                    if (!loading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }
                        // The flag is set even when no loadMoreListener is attached, so later
                        // scrolls stay quiet until resetLoading.
                        loading = true
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int = if (assessmentList == null) 0 else assessmentList.size

    /**
     * The match on "progress" ignores case, so "Progress" also yields a spinner row. RecyclerView
     * only asks for positions below getItemCount, which is zero for a null list.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("progress".equals(
                assessmentList!![position].type,
                true
            )
        ) TYPE_PROGRESS else TYPE_ASSESSMENT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the view type the holder was created with, which matches the casts to
        // the holder classes made in onCreateViewHolder.
        when (holder.itemViewType) {
            TYPE_ASSESSMENT -> bindAssessment(position, holder as AssessmentViewHolder)
            TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                // A progress row carries no data; it is only tinted for the current user.
                ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder)
            }
        }
    }

    /**
     * Only the two view types that getItemViewType returns reach here, so holder is always
     * assigned before the non-null return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_ASSESSMENT -> {
                val view =
                    inflater.inflate(R.layout.sp_assessment_list_item, parent, false)
                holder = AssessmentViewHolder(view)
            }

            TYPE_PROGRESS -> {
                val view: View =
                    inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                holder = ProgressViewHolder(view)
            }
        }

        return holder!!
    }

    /**
     * A null or empty list makes no change; otherwise the items go after any existing rows,
     * including a trailing progress entry, and the whole list is redrawn.
     */
    fun appendItems(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (skillsList.isNullOrEmpty().not()) {
            assessmentList!!.addAll(skillsList!!)
            notifyDataSetChanged()
        }
    }

    /**
     * The placeholder is added only to a non-empty list, so an empty list never shows a lone
     * spinner; notifyItemInserted animates just the new last row.
     */
    fun addProgressItem() {
        if (assessmentList != null && assessmentList.size > 0) {
            val progressObj = SkillsPassportCredentialDataModel()
            progressObj.type = "progress"
            assessmentList.add(progressObj)
            notifyItemInserted(assessmentList.size - 1)
        }
    }

    /**
     * An already empty or null list is left alone and triggers no redraw.
     */
    fun clearItems() {
        if (assessmentList != null && assessmentList.size > 0) {
            assessmentList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Call this once a load has finished so that the next scroll near the end can request more
     * items.
     */
    fun resetLoading() {
        loading = false
    }
}
