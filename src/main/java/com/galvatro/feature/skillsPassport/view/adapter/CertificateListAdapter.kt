/*
 * Shows a paged list of skills-passport certificates in a RecyclerView, with an optional loading
 * row at the end. Rows whose model type is "progress" render as a loading row and all other rows
 * as certificate cards. A scroll listener attached at construction asks the load-more listener for
 * the next page when the user nears the end, then stays quiet until resetLoading is called. New
 * pages arrive through addCertificates, and addProgressItem and clearCertificates edit the same
 * shared certificates list, which callers can also reach directly.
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
 * The certificates list is both the data source and the place where the paging placeholder row is
 * stored; when it is null the adapter shows nothing.
 */
class CertificateListAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val user: User,
    private val organization: Organization,
    val certificates: MutableList<SkillsPassportCredentialDataModel>?,
    private val certificateListener: CertificateListAdapterListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setLoadMoreListener; if it is never set, reaching the end only flips isLoading.
     */
    private var loadMoreListener: OnLoadMoreSkillsListListener? = null
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Guards against repeated onLoadMore calls from successive scroll events; only resetLoading
     * clears it.
     */
    private var isLoading: Boolean = false
    private val visibleThreshold = 2
    /**
     * Stays null unless the RecyclerView already has a LinearLayoutManager when the adapter is
     * built, and in that case the scroll listener does nothing.
     */
    private var layoutManager: LinearLayoutManager? = null

    init {
        // The layout manager is read once here, so it must be assigned to the RecyclerView before
        // this adapter is constructed.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            this.layoutManager = layoutManager
        }
        setupScrollListener()
    }

    private fun bindCertificate(position: Int, certificateViewHolder: CertificateViewHolder?) {
        // A position past the end of the list leaves the holder untouched.
        if (certificates != null && certificates!!.size > position) {

            val certificateData = certificates!![position]
            certificateViewHolder?.apply {
                // Holders are recycled, so every field is written on each bind, falling back to
                // the not-available string, so stale text from an earlier row is not left showing.
                if (certificateData.certificationName == null) {
                    mNameLabel.text = mDataNotAvailableStr
                } else {
                    mNameLabel.text = certificateData.certificationName
                }
                if (certificateData.issuer == null) {
                    mProviderLabel.text = mDataNotAvailableStr
                } else {
                    mProviderLabel.text = certificateData.issuer
                }
                if (certificateData.issueDate == null) {
                    mIssueDateValue.text = mDataNotAvailableStr
                } else {

                    // The raw issue date is handed to DateTimeUtil together with the pattern it is
                    // expected to match.
                    mIssueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(
                        certificateData.issueDate,
                        "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                    )
                }
                if (certificateData.level == null) {
                    mLevelValue.text = mDataNotAvailableStr
                } else {
                    // Levels are matched to the localized radio labels ignoring case, so
                    // "BEGINNER" matches "Beginner", and a match is replaced with the
                    // organization's custom label. Any level that matches none of the three is
                    // shown as is.
                    if (mBeginnerRadioStr.lowercase(Locale.getDefault()) == certificateData.level?.lowercase(
                            Locale.getDefault()
                        )
                    ) {
                        mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                            context,
                            organization,
                            mBeginnerRadioStr
                        )
                    } else if (mIntermediateRadioStr.lowercase(Locale.getDefault()) == certificateData.level?.lowercase(
                            Locale.getDefault()
                        )
                    ) {
                        mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                            context,
                            organization,
                            mIntermediateRadioStr
                        )
                    } else if (mAdvancedRadioStr.lowercase(Locale.getDefault()) == certificateData.level?.lowercase(
                            Locale.getDefault()
                        )
                    ) {
                        mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                            context,
                            organization, mAdvancedRadioStr
                        )
                    } else {
                        mLevelValue.text = certificateData.level
                    }
                }
                // Both branches set visibility so that a recycled holder does not keep the badge
                // from a previous verified row.
                if (certificateData.verified)
                    mVerifiedLabel.visibility = View.VISIBLE
                else
                    mVerifiedLabel.visibility = View.GONE



                // The listener is replaced on every bind so that the click reports the certificate
                // now in this row.
                itemView.setOnClickListener {
                    onCertificateClicked(certificateData, it)
                }
            }
        }
    }

    private fun onCertificateClicked(data: SkillsPassportCredentialDataModel, view: View) {
        // With no listener set, the click is ignored.
        certificateListener.let {
            it?.onCertificateClick(data)
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.let {
                    totalItemCount = it.itemCount
                    // Example: with 10 items and the last visible position at 8, 10 <= 8 + 2
                    // triggers a load, while at position 7 the check 10 <= 9 does not.
                    lastVisiblePosition = it.findLastVisibleItemPosition()
                    // Request the next page once the last visible item is within the threshold of the end
                    if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        loadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return if (certificates == null) {
            0
        } else {
            certificates!!.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The RecyclerView only asks for view types when getItemCount is above zero, and at that
        // point the list is non-null.
        return if ("progress".equals(certificates!![position].type, ignoreCase = true)) {
            TYPE_PROGRESS
        } else {
            TYPE_CERTIFICATE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            TYPE_CERTIFICATE -> bindCertificate(
                position = position,
                certificateViewHolder = holder as CertificateViewHolder
            )
            TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                // A new configurer is built on every bind from the context and user and tints the
                // loading row's progress view.
                ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_CERTIFICATE -> {
                val v = inflater.inflate(R.layout.sp_certificate_list_item, parent, false)
                viewHolder = CertificateViewHolder(v)
            }
            TYPE_PROGRESS -> {
                val v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(v)
            }
        }
        // Any view type other than the two constants leaves viewHolder null, so this line throws.
        return viewHolder!!
    }

    /**
     * A null or empty page is ignored. Otherwise the rows are appended and every row is rebound,
     * because the whole data set is reported as changed.
     */
    fun addCertificates(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (!skillsList.isNullOrEmpty()) {
            certificates!!.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends a placeholder model typed "progress", which getItemViewType turns into the loading
     * row, but only when some certificates are already shown. Example: with 10 items, the
     * placeholder lands at index 10 and insertion 10 is reported.
     */
    fun addProgressItem() {
        if (certificates != null && certificates!!.size > 0) {
            val progressModel = SkillsPassportCredentialDataModel()
            progressModel.type = "progress"
            certificates!!.add(progressModel)
            notifyItemInserted(certificates!!.size - 1)
        }
    }

    /**
     * Does nothing on a null or already empty list, so no needless refresh is sent.
     */
    fun clearCertificates() {
        if (certificates != null && certificates!!.size > 0) {
            certificates.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Must be called once a requested page has been handled, or the scroll listener will not ask
     * for another page.
     */
    fun resetLoading() {
        isLoading = false
    }

    fun setLoadMoreListener(skillsListListener: OnLoadMoreSkillsListListener?) {
        this.loadMoreListener = skillsListListener
    }

    /**
     * ButterKnife fills the lateinit string and view fields below when the holder is built, so
     * reading them before this init has run would throw.
     */
    class CertificateViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        init {
            ButterKnife.bind(this, itemView!!)
        }

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String

        @BindView(R.id.name_label)
        lateinit var mNameLabel: AppCompatTextView

        @BindView(R.id.provider_value)
        lateinit var mProviderLabel: AppCompatTextView

        @BindView(R.id.issue_date_value)
        lateinit var mIssueDateValue: AppCompatTextView

        @BindView(R.id.level_value)
        lateinit var mLevelValue: AppCompatTextView

        @BindView(R.id.verified_label)
        lateinit var mVerifiedLabel: AppCompatTextView
    }

    /**
     * Notified with the tapped certificate's model.
     */
    interface CertificateListAdapterListener {
        fun onCertificateClick(certificateData: SkillsPassportCredentialDataModel?)
    }

    companion object {

        /**
         * View-type ids returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val TYPE_CERTIFICATE = 1
        const val TYPE_PROGRESS = 2
    }
}
