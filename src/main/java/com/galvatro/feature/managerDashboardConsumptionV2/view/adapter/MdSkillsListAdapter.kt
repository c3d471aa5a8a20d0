/*
 * Shows a list of skill passport credentials as RecyclerView rows, each with a name, description,
 * experience, creation date, level icon and verified star. The adapter draws straight from the
 * list given to its constructor: addSkills and clearSkills change that list and then redraw every
 * row. Each row holder binds its views, drawables and strings through ButterKnife when it is
 * built, and bindSkill fills them in. A row tap hands the bound credential to the optional
 * listener.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.util.kotlinExtensions.lowerCamelCase

/**
 * The skill list may be null, in which case the adapter shows no rows; the organization is used
 * only for the icon tint.
 */
class MdSkillsListAdapter(
    private val context: Context?,
    private val organization: Organization?,
    private val skillsList: MutableList<SkillsPassportCredentialDataModel>?,
    private val listener: MdSkillsListAdapterListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Appends to the shared list and redraws every row; a null or empty argument, or a null
     * backing list, leaves the view unchanged.
     */
    fun addSkills(skills: List<SkillsPassportCredentialDataModel>?) {
        if (isNotEmptyList(skills)) {
            skillsList?.addAll(skills!!)
            notifyDataSetChanged()
        }
    }

    interface MdSkillsListAdapterListener {
        fun onSkillSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only one row layout and view type exist, so every holder this adapter receives is an
        // MdSkillsListViewHolder.
        return LayoutInflater.from(context)
            .inflate(
                R.layout.layout_manager_dashboard_v2_skill_passport_list_item,
                parent,
                false
            ).run {
                MdSkillsListViewHolder(this)
            }
    }

    override fun getItemCount(): Int {
        // A null backing list counts as an empty list rather than an error.
        return if (skillsList == null) 0 else skillsList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only this holder type.
        this@MdSkillsListAdapter.bindSkill(position, holder as MdSkillsListViewHolder)
    }

    private fun bindSkill(position: Int, mdSkillsListViewHolder: MdSkillsListViewHolder?) {
        skillsList?.run {
            // An out-of-range position binds nothing, so the row keeps whatever a recycled view
            // last showed.
            if (this.size > position) {
                this[position].run skill@{

                    mdSkillsListViewHolder?.run {
                        // Setting Skill Name
                        skillName?.run {
                            // Only a null name gets the placeholder; an empty name is shown as
                            // blank, unlike the description below.
                            mdSkillsListViewHolder.mNameLabel.text = this
                        } ?: run {
                            mdSkillsListViewHolder.mNameLabel.text = mdSkillsListViewHolder.mDataNotAvailableStr
                        }

                        // Setting Skill Name Bottom Description
                        description?.run {
                            // Both a null and an empty description show the placeholder text.
                            this.let { des ->
                                if (des.isNotEmpty()) {
                                    mdSkillsListViewHolder.mDescriptionLabel.text =
                                        des
                                } else {
                                    mdSkillsListViewHolder.mDescriptionLabel.text =
                                        mdSkillsListViewHolder.mDataNotAvailableStr
                                }
                            }
                        } ?: run {
                            mdSkillsListViewHolder.mDescriptionLabel.text = mdSkillsListViewHolder.mDataNotAvailableStr
                        }

                        // Setting experience
                        experience?.run {
                            mdSkillsListViewHolder.mExperiencsValue.text = this
                            // The view must be shown again here, because a recycled row may have
                            // been hidden for an earlier skill with no experience.
                            showView(mdSkillsListViewHolder.mExperiencsValue)
                        } ?: run {
                            // With no experience the row stays hidden; the placeholder text only
                            // matters if something later shows the view.
                            hideView(mdSkillsListViewHolder.mExperiencsValue)
                            mdSkillsListViewHolder.mExperiencsValue.text= mdSkillsListViewHolder.mDataNotAvailableStr
                        }

                        // Setting createdAt
                        createdAt?.run {
                          // The raw createdAt string is parsed with this pattern and turned into a
                          // display date by DateTimeUtil.
                          mdSkillsListViewHolder.mDateTv.text =   DateTimeUtil.formatDisplayDateFromString(
                                this,
                                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                            )
                        } ?: run {
                            mdSkillsListViewHolder.mDateTv.text= mdSkillsListViewHolder.mDataNotAvailableStr
                        }

                        // SET SKILL LEVEL
                        level?.run {
                            // Level is matched after lowerCamelCase on both sides plus a
                            // case-insensitive compare, tried in order beginner, intermediate,
                            // advanced. Any other value, like a null level, falls back to the
                            // novice drawable.
                            when {
                                // The when arms are checked in order and the first match wins, so
                                // if two level strings were equal, beginner would take priority
                                // over intermediate and advanced.
                                mBeginnerRadioStr.lowerCamelCase().equals(
                                    this.lowerCamelCase(),
                                    true
                                ) -> mdSkillsListViewHolder.mRatingAvatorTv.setImageDrawable(
                                    mdSkillsListViewHolder.mDrawableSkillBeginner
                                )
                                mIntermediateRadioStr.lowerCamelCase().equals(
                                    this.lowerCamelCase(),
                                    true
                                ) -> mdSkillsListViewHolder.mRatingAvatorTv.setImageDrawable(
                                    mdSkillsListViewHolder.mDrawableSkillIntermediate
                                )
                                mAdvancedRadioStr.lowerCamelCase().equals(
                                    this.lowerCamelCase(),
                                    true
                                ) -> mdSkillsListViewHolder.mRatingAvatorTv.setImageDrawable(
                                    mdSkillsListViewHolder.mDrawableSkillAdvanced
                                )
                                else -> mdSkillsListViewHolder.mRatingAvatorTv.setImageDrawable(
                                    mdSkillsListViewHolder.mDrawableSkillNovice
                                )
                            }
                        } ?: run {
                            // Setting a drawable in every branch matters because holders are
                            // reused; otherwise a row could keep the icon of an earlier skill.
                            mdSkillsListViewHolder.mRatingAvatorTv.setImageDrawable(
                                mdSkillsListViewHolder.mDrawableSkillNovice
                            )
                        }

                        // Every level icon is tinted with the organization's primary color, looked
                        // up by id, and id 0 is used when there is no organization.
                        // Color.parseColor throws if the returned string is not a valid color.
                        mdSkillsListViewHolder.mRatingAvatorTv.imageTintList = ColorStateList.valueOf(
                            Color.parseColor(
                                PresentationUtility.getOrgPrimaryColorString(
                                    context,
                                    organization?.id ?: 0
                                )
                            )
                        )

                        // IF VERIFIED = TRUE THEN SHOW STAR ICON
                        if (verified == true) {
                            // A null verified flag counts as false, and both branches set
                            // visibility so recycled rows never keep a stale star.
                            mdSkillsListViewHolder.mStarIcon.visibility = View.VISIBLE
                        } else {
                            mdSkillsListViewHolder.mStarIcon.visibility = View.GONE
                        }
                        // Each bind replaces the row's listener, and the listener captures the
                        // credential bound at that moment, so a tap reports the item the row is
                        // showing now.
                        mdSkillsListViewHolder.itemView.setOnClickListener {
                            notifySkillClicked(this@MdSkillsListAdapter, this@skill)
                        }
                    }
                }
            }
        }
    }

    private fun notifySkillClicked(
        adapter: MdSkillsListAdapter,
        skill: SkillsPassportCredentialDataModel
    ) {
        // Taps do nothing when no listener was given.
        adapter.listener?.onSkillSelected(skill)
    }

    /**
     * Returns the adapter's own backing list, so callers who change it must notify the adapter
     * themselves.
     */
    fun getSkills(): MutableList<SkillsPassportCredentialDataModel>? = skillsList

    fun clearSkills() {
        // Clears in place and redraws only when there was something to remove.
        if (isNotEmptyList(skillsList)) {
            skillsList?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The item view must not be null; the !! here and in init throws at construction otherwise.
     */
    class MdSkillsListViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        @BindView(R.id.tv_mdSkillPassportAdapter_skillTitle)
        lateinit var mNameLabel: AppCompatTextView

        @BindView(R.id.tv_mdSkillPassportAdapter_skillDesc)
        lateinit var mDescriptionLabel: AppCompatTextView

        @BindView(R.id.iv_mdSkillPassportAdapter_ratingAvatar)
        lateinit var mRatingAvatorTv: AppCompatImageView

        @BindView(R.id.tv_mdSkillPassportAdapter_experience)
        lateinit var mExperiencsValue: AppCompatTextView

        @BindView(R.id.iv_mdSkillPassportAdapter_starIcon)
        lateinit var mStarIcon: AppCompatImageView

        @BindView(R.id.tv_mdSkillPassportAdapter_date)
        lateinit var mDateTv: AppCompatTextView

        /**
         * These four drawables give the icon for each recognized level, plus the empty icon for an
         * unknown or missing level.
         */
        @BindDrawable(R.drawable.ic_skill_advanced)
        lateinit var mDrawableSkillAdvanced: Drawable

        @BindDrawable(R.drawable.ic_skill_intermediate)
        lateinit var mDrawableSkillIntermediate: Drawable

        @BindDrawable(R.drawable.ic_skill_beginner)
        lateinit var mDrawableSkillBeginner: Drawable

        @BindDrawable(R.drawable.ic_skill_empty)
        lateinit var mDrawableSkillNovice: Drawable

        /**
         * The level labels are read from resources and compared against each credential's level in
         * bindSkill.
         */
        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        /**
         * Placeholder text for a missing name, description, experience or date.
         */
        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String

        init {
            // Binding in init fills every lateinit field before the holder is returned, so
            // bindSkill can read them without an uninitialized-property error.
            ButterKnife.bind(this, itemView!!)
        }
    }
}
