/*
 * Shows a paged list of skill records in a RecyclerView, with a "progress" row at the end while a
 * page loads. The caller's list is the backing store. addSkills, addProgressItem and clearSkills
 * change it and notify the adapter. getItemViewType sends each entry either to a SkillsViewHolder
 * or to a ProgressViewHolder. A scroll listener, registered at construction, calls onLoadMore when
 * the user nears the end and then sets isLoading. Only resetLoading clears isLoading, so the
 * caller must call it after each page arrives or no further pages are requested.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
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
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility

import java.util.Locale

/**
 * The list is kept by reference, not copied, so addSkills, addProgressItem and clearSkills also
 * change the list the caller passed in.
 */
class SkillsListAdapter(
        mContext: Context,
        mRecyclerView: RecyclerView,
        mUser: User,
        mOrganization: Organization,
        mSkillsList: MutableList<SkillsPassportCredentialDataModel>?,
        mSkillsListAdapterListener: SkillsListAdapterListener?) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder and onBindViewHolder
     * switch on the same values.
     */
    companion object {
        const val VIEW_TYPE_SKILL = 1
        const val VIEW_TYPE_PROGRESS = 2
    }

    private val context: Context = mContext
    private val recyclerView: RecyclerView = mRecyclerView
    private val user: User = mUser
    private val organization: Organization = mOrganization
    private val skillsList: MutableList<SkillsPassportCredentialDataModel>? = mSkillsList
    private val skillsListAdapterListener: SkillsListAdapterListener? = mSkillsListAdapterListener


    private var mLayoutManager: LinearLayoutManager? = null
    private var mLoadMoreListener: OnLoadMoreSkillsListListener? = null
    /**
     * Load-more fires when the item count is at most the last visible index plus this value; with
     * 20 items, index 18 gives 20 <= 20 and fires, while index 17 gives 20 <= 19 and does not.
     */
    private val mThreshold = 2
    private var mLastVisiblePosition = 0
    private var mCachedItemCount = 0
    /**
     * Set true right after a load-more request so that later scroll events do not request the same
     * page again; only resetLoading sets it back to false.
     */
    private var isLoading = false

    /**
     * The layout manager is read once, here; if it is not a LinearLayoutManager at this moment,
     * mLayoutManager stays null and the scroll listener never requests more items.
     */
    init {
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            mLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        }

        registerScrollListener()
    }

    /**
     * The view, drawable and string fields are filled by ButterKnife.bind in init; itemView must
     * be non-null or the !! throws.
     */
    class SkillsViewHolder(itemView: View?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView!!) {

        @BindView(R.id.name_label)
        lateinit var mNameLabel: AppCompatTextView

        @BindView(R.id.description_label)
        lateinit var mDescriptionLabel: AppCompatTextView

        @BindView(R.id.level_value)
        lateinit var mLevelValue: AppCompatTextView

        @BindView(R.id.experience_value)
        lateinit var mExperiencsValue: AppCompatTextView

        @BindDrawable(R.drawable.ic_skill_advanced)
        lateinit var mDrawableSkillAdvanced: Drawable

        @BindDrawable(R.drawable.ic_skill_intermediate)
        lateinit var mDrawableSkillIntermediate: Drawable

        @BindDrawable(R.drawable.ic_skill_beginner)
        lateinit var mDrawableSkillBeginner: Drawable


        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String


        init {
            ButterKnife.bind(this, itemView!!)
        }
    }

    /**
     * Positions past the end of the list, or a null list, leave the holder untouched; a null text
     * field shows mDataNotAvailableStr instead.
     */
    private fun bindSkill(position: Int, skillsViewHolder: SkillsViewHolder?) {
        if (skillsList != null && skillsList!!.size > position) {
            val skill = skillsList!![position]
            if (skillsViewHolder != null) {
                if (skill.getSkillName() != null) skillsViewHolder.mNameLabel.text = skill.getSkillName() else skillsViewHolder.mNameLabel.text = skillsViewHolder.mDataNotAvailableStr
                // Visibility is set on every path because holders are recycled: a row with no
                // description must hide a label that a previous row made visible.
                if (skill.getDescription() != null) {

                    if (skill.getDescription().length > 0) {
                        skillsViewHolder.mDescriptionLabel.text = skill.getDescription()
                        skillsViewHolder.mDescriptionLabel.visibility = View.VISIBLE
                    } else {
                        skillsViewHolder.mDescriptionLabel.visibility = View.GONE
                    }
                } else {
                    skillsViewHolder.mDescriptionLabel.visibility = View.GONE
                }
                if (skill.getExperience() != null) skillsViewHolder.mExperiencsValue.text = skill.getExperience() else skillsViewHolder.mExperiencsValue.text = skillsViewHolder.mDataNotAvailableStr
                // The level is compared case-insensitively with the three level strings, so
                // "ADVANCED" matches "Advanced". A match shows the organization's label for that
                // level and puts the matching icon, tinted with the organization's primary colour,
                // on the right.
                if (skill.getLevel() != null) {
                    if (skillsViewHolder.mBeginnerRadioStr.lowercase(Locale.getDefault()) == skill.getLevel().lowercase(Locale.getDefault())) {
                        skillsViewHolder.mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, skillsViewHolder.mBeginnerRadioStr)
                        skillsViewHolder.mDrawableSkillBeginner.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization.id)), PorterDuff.Mode.SRC_IN)
                        skillsViewHolder.mLevelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, skillsViewHolder.mDrawableSkillBeginner, null)
                    } else if (skillsViewHolder.mIntermediateRadioStr.lowercase(Locale.getDefault()) == skill.getLevel().lowercase(Locale.getDefault())) {
                        skillsViewHolder.mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, skillsViewHolder.mIntermediateRadioStr)
                        skillsViewHolder.mDrawableSkillIntermediate.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization.id)), PorterDuff.Mode.SRC_IN)
                        skillsViewHolder.mLevelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, skillsViewHolder.mDrawableSkillIntermediate, null)
                    } else if (skillsViewHolder.mAdvancedRadioStr.lowercase(Locale.getDefault()) == skill.getLevel().lowercase(Locale.getDefault())) {
                        skillsViewHolder.mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, skillsViewHolder.mAdvancedRadioStr)
                        skillsViewHolder.mDrawableSkillAdvanced.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization.id)), PorterDuff.Mode.SRC_IN)
                        skillsViewHolder.mLevelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, skillsViewHolder.mDrawableSkillAdvanced, null)
                    } else {
                        skillsViewHolder.mLevelValue.text = skill.getLevel()
                        skillsViewHolder.mLevelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                } else {
                    skillsViewHolder.mLevelValue.text = skillsViewHolder.mDataNotAvailableStr
                    skillsViewHolder.mLevelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // The listener is replaced on each bind, so a tap reports the skill at this row's
                // current position; it does nothing when no adapter listener was given.
                skillsViewHolder.itemView.setOnClickListener { if (skillsListAdapterListener != null) skillsListAdapterListener!!.onSkillSelected(skill) }
            }
        }
    }

    // Asks for the next page once the last visible item comes within the threshold of the end
    private fun registerScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each scroll event re-reads the item count and the last visible position from the
            // layout manager; it does nothing while a request is pending.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mLayoutManager != null) {
                    mCachedItemCount = mLayoutManager!!.itemCount
                    mLastVisiblePosition = mLayoutManager!!.findLastVisibleItemPosition()
                    if (!isLoading && mCachedItemCount <= mLastVisiblePosition + mThreshold) {
                        // isLoading becomes true even when no load-more listener is set, so
                        // scrolling stays silent until resetLoading is called.
                        if (mLoadMoreListener != null) mLoadMoreListener!!.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }


    /**
     * A null list is shown as an empty list.
     */
    override fun getItemCount(): Int {
        return if (skillsList == null) 0 else skillsList!!.size
    }

    /**
     * A type of "progress" in any letter case becomes a progress row and every other type a skill
     * row; the list cannot be null here because getItemCount is 0 for a null list.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("progress".equals(skillsList!![position].type, ignoreCase = true)) VIEW_TYPE_PROGRESS else VIEW_TYPE_SKILL
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                // A new ConfigureProgressViewHolder is built on each bind and tints the progress
                // row using the user passed to the adapter.
                ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder)
            }

            VIEW_TYPE_SKILL -> {
                val skillsViewHolder = holder as SkillsViewHolder
                bindSkill(position, skillsViewHolder)
            }

        }
    }

    /**
     * Only the two view-type constants are handled; any other value leaves viewHolder null and the
     * !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        var view: View
        when (viewType) {
            VIEW_TYPE_SKILL -> {
                view = inflater.inflate(R.layout.sp_skills_list_item, parent,false)
                viewHolder = SkillsViewHolder(view)

            }

            VIEW_TYPE_PROGRESS -> {
                view = inflater.inflate(com.galvatro.R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        return viewHolder!!
    }

    fun getSkillsList(): MutableList<SkillsPassportCredentialDataModel>? {
        return skillsList
    }

    /**
     * Null or empty input is ignored; otherwise the new items are appended to the backing list and
     * the whole list is redrawn. The backing list must be non-null or the !! throws.
     */
    fun addSkills(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (skillsList != null && !skillsList.isEmpty()) {
            this.skillsList!!.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    /**
     * Adds an empty record typed "progress" at the end so that it is drawn as a progress row;
     * nothing happens when the list is null or empty.
     */
    fun addProgressItem() {
        if (skillsList != null && skillsList!!.size > 0) {
            val progress = SkillsPassportCredentialDataModel()
            progress.type = "progress"
            skillsList!!.add(progress)
            notifyItemInserted(skillsList!!.size - 1)
        }
    }

    /**
     * A null or already empty list is left as it is, with no redraw.
     */
    fun clearSkills() {
        if (skillsList != null && skillsList!!.size > 0) {
            skillsList!!.clear()
            notifyDataSetChanged()
        }
    }

    fun resetLoading() {
        isLoading = false
    }


    /**
     * May be set or replaced at any time; the scroll listener reads it each time it fires.
     */
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreSkillsListListener?) {
        mLoadMoreListener = loadMoreListener
    }


    /**
     * Called when a skill row is tapped, with the record bound to that row.
     */
    interface SkillsListAdapterListener {
        fun onSkillSelected(skill: SkillsPassportCredentialDataModel?)
    }


}
