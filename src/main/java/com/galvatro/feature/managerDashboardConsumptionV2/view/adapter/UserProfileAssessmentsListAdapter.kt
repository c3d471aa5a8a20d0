/*
 * Shows a list of skills-passport assessment credentials in a RecyclerView, one row per item,
 * using a single row layout. onCreateViewHolder inflates each row, and the view holder's init
 * binds its views and string resources through ButterKnife. onBindViewHolder hands the row to
 * bindAssessment, which fills each text view and substitutes a "not available" string for missing
 * fields. The list given to the constructor is the backing store: addAssessments and
 * clearAssessments change it in place and then refresh all rows. Taps on a row are passed to the
 * optional listener.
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
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import java.util.Locale

class UserProfileAssessmentsListAdapter(
        private val context: Context?,
        private val organization: Organization?,
        private val assessments: MutableList<SkillsPassportCredentialDataModel>?,
        private val listener: UserProfileAssignmentsListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Returns the backing list itself, so a caller that changes it must also notify the
         * adapter.
         */
        fun getAssessments() = assessments

        /**
         * Appends to the end of the list and redraws every row; a null or empty argument does
         * nothing, and the !! below relies on that guard. If the backing list is null, nothing is
         * added but the refresh still runs.
         */
        fun addAssessments(skillsList: List<SkillsPassportCredentialDataModel>?) {
                if (skillsList.isNotNullOrEmpty()) {
                        assessments?.addAll(skillsList!!)
                        notifyDataSetChanged()
                }
        }

        /**
         * A null backing list counts as zero rows.
         */
        override fun getItemCount() = assessments?.size ?: 0

        /**
         * Skips the full refresh when there is nothing to remove.
         */
        fun clearAssessments() {
                if (assessments.isNotNullOrEmpty()) {
                        assessments?.clear()
                        notifyDataSetChanged()
                }
        }

        /**
         * The cast holds because onCreateViewHolder creates only this holder type and the adapter
         * declares no other view types.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                bindAssessment(position, holder as UserProfileAssignmentsViewHolder?)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // The row is inflated against the parent so it gets layout params, but with
                // attachToRoot false because RecyclerView attaches rows itself.
                return UserProfileAssignmentsViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_user_profile_v2_assessments_list_item, parent, false))
        }

        private fun bindAssessment(position: Int, holder: UserProfileAssignmentsViewHolder?) {
                // A position at or beyond the list size leaves the holder with whatever it showed
                // before.
                if (assessments != null && assessments.size > position) {
                        val assessment = assessments[position]
                        if (holder != null) {
                                // Builds the label from two resources, the passed-count label
                                // followed by the colon string.
                                holder.mPassedLabelTv.text = holder.mPassedCountLabelStr + holder.mColonStr

                                val score = assessment.score
                                // A missing score shows as 0, not as the not-available text;
                                // otherwise the score is converted with toInt() before it fills
                                // the format string.
                                if (score == null) {
                                        holder.mPassedScoreTv.text = String.format(holder.mAssessmentScoreValueStr, 0)
                                } else {
                                        holder.mPassedScoreTv.text = String.format(holder.mAssessmentScoreValueStr, score.toInt())
                                }

                                val assessmentName = assessment.assessmentName
                                // Only null falls back here, so an empty name is shown as an empty
                                // title, unlike the description below.
                                if (assessmentName == null) {
                                        holder.mAssessmentsTitleTv.text = holder.mDataNotAvailableStr
                                } else {
                                        holder.mAssessmentsTitleTv.text = assessmentName
                                }

                                val description = assessment.description
                                // The description falls back both when it is null and when it is
                                // an empty string.
                                if (description == null) {
                                        holder.mAssessmentsDescTv.text = holder.mDataNotAvailableStr
                                } else {
                                        if (description.isNotEmpty()) {
                                                holder.mAssessmentsDescTv.text = description
                                        } else {
                                                holder.mAssessmentsDescTv.text = holder.mDataNotAvailableStr
                                        }
                                }

                                val assessmentDate = assessment.assessmentDate
                                if (assessmentDate == null) {
                                        holder.mCertificateDateTv.text = holder.mDataNotAvailableStr
                                } else {
                                        // The stored date string is reformatted for display by
                                        // DateTimeUtil, using this pattern with a literal T and Z.
                                        holder.mCertificateDateTv.text = DateTimeUtil.formatDisplayDateFromString(assessmentDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                                }

                                // Tints the certificate icon with the organization's primary
                                // colour, using id 0 when there is no organization. The returned
                                // string must be one Color.parseColor accepts, such as "#1A2B3C",
                                // or it throws.
                                holder.mAssessmentsImageTv.imageTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)))

                                // Match the level against the localized skill level names
                                val assessmentLevel = assessment.level
                                // Levels are tried in order: beginner, intermediate, advanced. For
                                // example, "BEGINNER" matches a beginner string of "Beginner" and
                                // shows the organization's custom label for that level. A level
                                // that matches none of the three is shown as stored.
                                if (assessmentLevel != null) {
                                        val beginnerRadioTextStr = holder.mBeginnerRadioStr.lowercase(Locale.getDefault())

                                        if (beginnerRadioTextStr.equals(assessmentLevel.lowercase(Locale.getDefault()), ignoreCase = true)) {
                                                holder.mAssessmentsLevelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, holder.mBeginnerRadioStr)
                                        } else {
                                                val intermediateRadioTextStr = holder.mIntermediateRadioStr.lowercase(Locale.getDefault())
                                                if (intermediateRadioTextStr.equals(assessmentLevel.lowercase(Locale.getDefault()), ignoreCase = true)) {
                                                        holder.mAssessmentsLevelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, holder.mIntermediateRadioStr)
                                                } else {
                                                        val advancedRadioTextStr = holder.mAdvancedRadioStr.lowercase(Locale.getDefault())
                                                        if (advancedRadioTextStr.equals(assessmentLevel.lowercase(Locale.getDefault()), ignoreCase = true)) {
                                                                holder.mAssessmentsLevelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, holder.mAdvancedRadioStr)
                                                        } else {
                                                                holder.mAssessmentsLevelTv.text = assessmentLevel
                                                        }
                                                }
                                        }
                                } else {
                                        holder.mAssessmentsLevelTv.text = holder.mDataNotAvailableStr
                                }
                                // The click listener is set again on every bind, so a recycled row
                                // reports the item now bound to it and not one it showed earlier.
                                holder.itemView.setOnClickListener { onAssessmentClicked(assessment, it) }
                        }
                }
        }

        private fun onAssessmentClicked(assessment: SkillsPassportCredentialDataModel, view: View?) {
                // With no listener, taps are ignored.
                listener?.onAssessmentSelected(assessment)
        }

        /**
         * Its fields are lateinit, so reading one before ButterKnife.bind in init has run would
         * throw.
         */
        class UserProfileAssignmentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                @BindView(R.id.tv_assessmentsAdapterItem_passedLabel)
                lateinit var mPassedLabelTv: AppCompatTextView

                @BindView(R.id.tv_assessmentsAdapterItem_passedScore)
                lateinit var mPassedScoreTv: AppCompatTextView

                @BindView(R.id.tv_assessmentsAdapterItem_title)
                lateinit var mAssessmentsTitleTv: AppCompatTextView

                @BindView(R.id.tv_assessmentsAdapterItem_assessDesc)
                lateinit var mAssessmentsDescTv: AppCompatTextView

                @BindView(R.id.iv_assessmentsAdapterItem_certificateIcon)
                lateinit var mAssessmentsImageTv: AppCompatImageView

                @BindView(R.id.tv_assessmentsAdapterItem_level)
                lateinit var mAssessmentsLevelTv: AppCompatTextView

                @BindView(R.id.tv_assessmentsAdapterItem_date)
                lateinit var mCertificateDateTv: AppCompatTextView

                @BindString(R.string.passed_count_label)
                lateinit var mPassedCountLabelStr: String

                @BindString(R.string.colon)
                lateinit var mColonStr: String

                @BindString(R.string.promotion_course_data_not_available)
                lateinit var mDataNotAvailableStr: String

                @BindString(R.string.sp_assessment_score_value_label)
                lateinit var mAssessmentScoreValueStr: String

                /**
                 * The three level strings serve both as match keys and as the key passed to
                 * OrganizationUtil for the custom label.
                 */
                @BindString(R.string.beginner_radio_text)
                lateinit var mBeginnerRadioStr: String

                @BindString(R.string.intermediate_radio_text)
                lateinit var mIntermediateRadioStr: String

                @BindString(R.string.advanced_radio_text)
                lateinit var mAdvancedRadioStr: String

                init {
                        // Binds the annotated views and string resources from itemView. This must
                        // run before any bind call reads the fields.
                        ButterKnife.bind(this, itemView)
                }
        }

        interface UserProfileAssignmentsListener {
                /**
                 * Gets the bound assessment object; the adapter always passes a non-null value
                 * even though the parameter allows null.
                 */
                fun onAssessmentSelected(assessment: SkillsPassportCredentialDataModel?)
        }
}
