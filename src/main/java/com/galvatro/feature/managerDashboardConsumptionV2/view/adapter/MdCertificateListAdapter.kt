/*
 * Shows a list of skills-passport credentials in a RecyclerView, inflating one row per item and
 * filling it in from the shared certificates list. Callers change that list through
 * clearCertificates and addCertificates, and both redraw the whole list. Binding writes the title,
 * issuer, formatted issue date, an organization-tinted icon and a level label, and shows a "data
 * not available" string when a field is missing. Tapping a row passes its item to the optional
 * listener. The view holder binds its views and strings with ButterKnife when it is built, so they
 * are ready before any bind.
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

/**
 * certificates is public and is the same list the adapter reads. Any change made to it outside
 * clearCertificates or addCertificates needs a notify call afterwards. A null list gives zero
 * rows.
 */
class MdCertificateListAdapter(
    private val context: Context?,
    private val organization: Organization?,
    val certificates: MutableList<SkillsPassportCredentialDataModel>?,
    private val listener: MdSkillsListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun clearCertificates() {
        if (certificates.isNotNullOrEmpty()) {
            certificates?.clear()
            // The whole list is redrawn because no changed item range is tracked.
            notifyDataSetChanged()
        }
    }

    fun addCertificates(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (skillsList.isNotNullOrEmpty()) {
            // The !! depends on the guard above having ruled out null. If certificates itself is
            // null, the safe call skips addAll but notifyDataSetChanged still runs.
            certificates?.addAll(skillsList!!)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mView = LayoutInflater.from(context).inflate(
            R.layout.layout_manager_dashboard_v2_certificate_list_item, parent, false
        )
        return MdCertificateListViewHolder(mView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast expects the holder made in onCreateViewHolder. A holder of any other type
        // throws ClassCastException.
        bindItem(position, holder as MdCertificateListViewHolder?)
    }

    private fun bindItem(position: Int, mdCertificateListViewHolder: MdCertificateListViewHolder?) {
        // If the position is past the end of the list, nothing is bound. A recycled row then keeps
        // the text from its previous item.
        if (certificates != null && certificates.size > position) {
            val credentialsModel = certificates[position]
            if (mdCertificateListViewHolder != null) {
                //title
                credentialsModel.certificationName
                    ?.let {
                        // Only a null title gets the placeholder. An empty title is shown as empty
                        // text, unlike the issuer, where empty also counts as missing.
                        mdCertificateListViewHolder.mCertificateTitleTv.text = it
                    }
                    ?: run {
                        mdCertificateListViewHolder.mCertificateTitleTv.text =
                            mdCertificateListViewHolder.mDataNotAvailableStr
                    }
                //desc
                credentialsModel.issuer
                    ?.let {
                        if (it.isNotEmpty()) {
                            mdCertificateListViewHolder.mCertificateDescTv.text = it
                        } else {
                            mdCertificateListViewHolder.mCertificateDescTv.text =
                                mdCertificateListViewHolder.mDataNotAvailableStr
                        }
                    }
                    ?: run {
                        mdCertificateListViewHolder.mCertificateDescTv.text =
                            mdCertificateListViewHolder.mDataNotAvailableStr
                    }
                //date
                credentialsModel.issueDate
                    ?.let {
                        // Parsing and display formatting are handed to DateTimeUtil with a fixed
                        // input pattern. The null check covers only a missing date, not one in a
                        // different format.
                        mdCertificateListViewHolder.mCertificateDateTv.text =
                            DateTimeUtil.formatDisplayDateFromString(
                                credentialsModel.issueDate,
                                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                            )
                    }
                    ?: run {
                        mdCertificateListViewHolder.mCertificateDateTv.text =
                            mdCertificateListViewHolder.mDataNotAvailableStr
                    }
                //image
                mdCertificateListViewHolder.mCertificateImageTv.imageTintList = ColorStateList.valueOf(Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organization?.id ?: 0
                )))
                //level
                credentialsModel.level
                    ?.let {
                        // Both sides are lowercased and also compared with ignoreCase true. So a
                        // level whose text differs from the beginner, intermediate or advanced
                        // resource string only in case still matches. The matched resource string
                        // is then swapped for the organization's custom label. Any other value is
                        // shown as it is, and a null level gets the placeholder.
                        when {
                            mdCertificateListViewHolder.mBeginnerRadioStr.lowercase(Locale.getDefault())
                                .equals(it.lowercase(Locale.getDefault()), true) -> {
                                mdCertificateListViewHolder.mCertificateLevelTv.text =
                                    OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                        context,
                                        organization,
                                        mdCertificateListViewHolder.mBeginnerRadioStr,

                                        )
                            }
                            mdCertificateListViewHolder.mIntermediateRadioStr.lowercase(Locale.getDefault())
                                .equals(it.lowercase(Locale.getDefault()), true) -> {
                                mdCertificateListViewHolder.mCertificateLevelTv.text =
                                    OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                        context,
                                        organization,
                                        mdCertificateListViewHolder.mIntermediateRadioStr
                                    )
                            }
                            mdCertificateListViewHolder.mAdvancedRadioStr.lowercase(Locale.getDefault())
                                .equals(it.lowercase(Locale.getDefault()), true) -> {
                                mdCertificateListViewHolder.mCertificateLevelTv.text =
                                    OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                        context,
                                        organization,
                                        mdCertificateListViewHolder.mAdvancedRadioStr
                                    )
                            }
                            else -> {
                                mdCertificateListViewHolder.mCertificateLevelTv.text = it
                            }
                        }
                    }
                    ?: run {
                        mdCertificateListViewHolder.mCertificateLevelTv.text =
                            mdCertificateListViewHolder.mDataNotAvailableStr
                    }
                // The listener is set again on every bind, so a recycled row reports the item it
                // now shows, not the one it held before.
                mdCertificateListViewHolder.itemView.setOnClickListener { onItemClick(credentialsModel, it) }
            }
        }
    }

    override fun getItemCount(): Int {
        return certificates?.size ?: 0
    }

    /**
     * If the listener is null, taps are ignored.
     */
    private fun onItemClick(certificate: SkillsPassportCredentialDataModel, view: View) {
        listener?.onCertificateClick(certificate)
    }

    interface MdSkillsListAdapterListener {
        /**
         * The parameter is nullable, but the adapter only passes the non-null item that was bound
         * to the row.
         */
        fun onCertificateClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)
    }

    /**
     * A null itemView throws NullPointerException at the !! before the superclass constructor
     * runs.
     */
    class MdCertificateListViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @BindView(R.id.tv_mdSkillCertificateAdapter_certificateTitle)
        lateinit var mCertificateTitleTv: AppCompatTextView

        @BindView(R.id.tv_mdSkillCertificateAdapter_certDesc)
        lateinit var mCertificateDescTv: AppCompatTextView

        @BindView(R.id.iv_mdSkillCertificateAdapter_certificateIcon)
        lateinit var mCertificateImageTv: AppCompatImageView

        @BindView(R.id.tv_mdSkillCertificateAdapter_certificateLevel)
        lateinit var mCertificateLevelTv: AppCompatTextView

        @BindView(R.id.tv_mdSkillCertificateAdapter_date)
        lateinit var mCertificateDateTv: AppCompatTextView

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String

        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        init {
            // Binding here fills every lateinit field, views and strings alike. Reading one of
            // them before this line would throw UninitializedPropertyAccessException.
            ButterKnife.bind(this, this.itemView)
        }
    }
}
