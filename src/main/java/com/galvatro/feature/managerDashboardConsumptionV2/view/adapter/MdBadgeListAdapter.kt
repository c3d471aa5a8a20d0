/*
 * Shows a list of skills-passport credentials as badge rows in a RecyclerView. Each row is
 * inflated in onCreateViewHolder, and its holder gets its views and strings through ButterKnife.
 * bindBadge fills the holder from the model at that position, using fallback text for missing
 * fields, an organization-coloured verify icon and an organization-specific level label. The
 * adapter keeps and changes the very list it was given, so addSkills, clearSkills and getSkills
 * all act on that one list, and each change is followed by a full notifyDataSetChanged. Row taps
 * go to the listener with that row's model.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class MdBadgeListAdapter(
    private val mContext: Context?,
    private val mUser: User?,
    private val mOrganization: Organization?,
    private val mSkillsList: MutableList<SkillsPassportCredentialDataModel>?,
    private val mMdBadgeListAdapterListener: MdBadgeListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the bound model when a row is tapped. With a null listener, taps do nothing.
     */
    interface MdBadgeListAdapterListener {
        fun onBadgeClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_manager_dashboard_v2_badge_list_item, parent, false)
        return MdBadgeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder, which builds only
        // MdBadgeViewHolder.
        bindBadge(position, holder as MdBadgeViewHolder)
    }

    private fun bindBadge(position: Int, holder: MdBadgeViewHolder?) {
        // A null list or a position past the end leaves the holder untouched, so it keeps whatever
        // an earlier binding put in it.
        if (mSkillsList == null || mSkillsList.size <= position) return
        val model = mSkillsList[position]
        if (holder == null) return

        model.badgeName?.run {
            holder.mBadgeTitleTv.text = this
        } ?: run {
            holder.mBadgeTitleTv.text = holder.mDataNotAvailableStr
        }

        // Both a null issuer and an empty one show the not-available text.
        model.issuer?.run {
            if (this.isNullOrEmpty())
                holder.mDescriptionLabelTv.text = holder.mDataNotAvailableStr
            else
                holder.mDescriptionLabelTv.text = this
        } ?: run {
            holder.mDescriptionLabelTv.text = holder.mDataNotAvailableStr
        }

        // Experience is written first. The level block below may replace this text or hide the
        // view.
        model.experience?.run {
            holder.mBadgeLevelTv.text = this
        } ?: run {
            holder.mBadgeLevelTv.text = holder.mDataNotAvailableStr
        }

        // The issue date is passed with the pattern string to DateTimeUtil. A null date clears the
        // text, so a recycled row shows no earlier date.
        model.issueDate?.let {
            holder.mDateTv.text = DateTimeUtil.formatDisplayDateFromString(it, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
        } ?: run {
            holder.mDateTv.text = ""
        }

        // A null credential url still goes through ensureHttpsPrefix. The default badge drawable
        // and the user are passed to the loader along with it.
        ImageUtil.getInstance().loadCircularImage(mContext,
            PresentationUtility.ensureHttpsPrefix(model.credential?.url),
            holder.mBadgeImageIV,
            R.drawable.ic_default_badge,
            mUser
        )

        // Without an organization, id 0 is used for the colour lookup. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a valid colour.
        holder.mBadgeVerifierIv.imageTintList = ColorStateList.valueOf(
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mOrganization?.id ?: 0))
        )

        // Level matching ignores case. A level matching none of the three labels leaves the
        // experience text shown.
        model.level?.let {
            // A non-null level always makes the label visible, which undoes a GONE left by an
            // earlier binding of this recycled holder.
            holder.mBadgeLevelTv.visibility = View.VISIBLE
            when {
                holder.mBeginnerRadioStr.lowercase().equals(it.lowercase(), true) -> {
                    // The text shown is the organization's own name for the level, looked up from
                    // the app's string rather than from the model's value.
                    holder.mBadgeLevelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, holder.mBeginnerRadioStr)
                    holder.mBadgeLevelTv.visibility = View.VISIBLE
                }
                holder.mIntermediateRadioStr.lowercase().equals(it.lowercase(), true) -> {
                    holder.mBadgeLevelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, holder.mIntermediateRadioStr)
                    holder.mBadgeLevelTv.visibility = View.VISIBLE
                }
                holder.mAdvancedRadioStr.lowercase().equals(it.lowercase(), true) -> {
                    holder.mBadgeLevelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, holder.mAdvancedRadioStr)
                    holder.mBadgeLevelTv.visibility = View.VISIBLE
                }
            }
        } ?: run {
            // With no level the whole label is hidden, so the experience text set above is not
            // seen either.
            holder.mBadgeLevelTv.visibility = View.GONE
        }

        if (model.verified)
            holder.mBadgeVerifierIv.visibility = View.VISIBLE
        else
            holder.mBadgeVerifierIv.visibility = View.GONE

        // A new listener is set on every bind and captures this position's model, so a recycled
        // row reports its current item.
        holder.itemView.setOnClickListener { mMdBadgeListAdapterListener?.onBadgeClick(model) }
    }

    fun addSkills(skillsList: List<SkillsPassportCredentialDataModel>?) {
        // Null or empty input does nothing. If the adapter was built with a null list, addAll is
        // skipped but notifyDataSetChanged still runs.
        if (skillsList != null && skillsList.isNotNullOrEmpty()) {
            mSkillsList?.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mSkillsList?.size ?: 0
    }

    /**
     * Returns the live list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    fun getSkills(): List<SkillsPassportCredentialDataModel>? {
        return mSkillsList
    }

    fun clearSkills() {
        // An empty or null list skips both the clear and the refresh.
        if (mSkillsList.isNotNullOrEmpty()) {
            mSkillsList?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The fields are lateinit and are filled by ButterKnife.bind in init. Reading any of them
     * before bind completes throws UninitializedPropertyAccessException.
     */
    class MdBadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_mdBadgeAdapter_badgeTitle)
        lateinit var mBadgeTitleTv: AppCompatTextView

        @BindView(R.id.tv_mdSkillBadgeAdapter_badgeDesc)
        lateinit var mDescriptionLabelTv: AppCompatTextView

        @BindView(R.id.iv_mdBadgeAdapter_badgeImage)
        lateinit var mBadgeImageIV: AppCompatImageView

        @BindView(R.id.tv_mdBadgeAdapter_badgeLevel)
        lateinit var mBadgeLevelTv: AppCompatTextView

        @BindView(R.id.iv_mdBadgeAdapter_badgeVerifyIcon)
        lateinit var mBadgeVerifierIv: AppCompatImageView

        @BindView(R.id.tv_mdBadgeAdapter_date)
        lateinit var mDateTv: AppCompatTextView

        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String


        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
