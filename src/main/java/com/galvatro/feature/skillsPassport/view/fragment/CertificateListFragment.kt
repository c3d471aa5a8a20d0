/*
 * Shows a paged list of a profile owner's certificates in a RecyclerView, with pull-to-refresh, an
 * empty state and a bottom sheet of details for a tapped certificate. The host activity supplies
 * the user, organization, owner id and total count through CertificateListListener, and these are
 * read in onCreateView; onActivityCreated then injects SkillsListPresenter, builds the list and
 * asks for the first page. The presenter answers through showSkillCredential or showServerError.
 * Scrolling to the end appends a progress placeholder row and asks for the next page at offset
 * mLoadedCount. A SkillsPassportEvent with status "Success" on the EventBus, registered from
 * onStart until onDestroyView, reloads the list from offset zero.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.CertificateListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as the presenter's SkillsListView and as the adapter's click listener. The paging fields
 * below are state shared by onLoadMore, fetchCertificates, showSkillCredential and
 * showServerError.
 */
class CertificateListFragment : LoadDataFragment(), SkillsListView,
    CertificateListAdapter.CertificateListAdapterListener {

    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor: Int = 0

    /**
     * These views are bound from fragment_skills_list in onCreateView, so touching any of them
     * before that throws, because they are lateinit.
     */
    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.skills_rv)
    lateinit var mCertificateListRv: RecyclerView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.empty_view_title)
    lateinit var mTvEmptyResultTitle: AppCompatTextView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindString(R.string.certificate_list_empty_msg)
    lateinit var mStringCertificateListEmptyMSG: String

    @BindString(R.string.no_certificates_label)
    lateinit var mStringNoCertificatesEmptyMSG: String

    @BindString(R.string.profile_certificates)
    lateinit var mStringCertificatesTitle: String

    /**
     * The three level strings are compared with a certificate's level text in
     * showCertificateDetails to pick the organization's label for that level.
     */
    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    /**
     * Released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    /**
     * Holds the activity assigned in onCreateView, and it shadows Fragment.getContext. The
     * listener cast and the utility calls all use it.
     */
    private var context: Context? = null
    private var mAdapter: CertificateListAdapter? = null
    /**
     * Sent as the request limit and also used as the threshold: a page with fewer rows than this
     * means no more pages.
     */
    private val mPageSize = 10
    /**
     * Offset of the next request. reloadCertificates resets it to 0, and each non-empty page adds
     * its row count.
     */
    private var mLoadedCount = 0
    private var mHasMore = true
    /**
     * When true, the next response clears the adapter before adding rows, so a reload replaces the
     * list instead of extending it.
     */
    private var isRefresh = false
    /**
     * Stays -1 in the title until the host supplies a count or the first response arrives.
     */
    private var totalCount = -1
    private var mColor: Int = 0
    private var mBrandColor: Int = 0
    private var organizationId: Int = 0
    /**
     * Kept in a field so the sheet's buttons and onDestroyView can dismiss the sheet that is open.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Skills of the certificate in the open sheet, read by addSkillChips.
     */
    private var mTopics: ArrayList<Topic>? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Cast again on each access. It is null when the host does not implement
     * CertificateListListener, and then user, organization, ownerId and totalCount keep their
     * defaults.
     */
    private val listener : CertificateListListener? get() = context as? CertificateListListener

    /**
     * Stays -1 until the host supplies an owner. fetchCertificates sends a request only when this
     * is above 0.
     */
    private var ownerId = -1

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    /**
     * This listener is registered only on an adapter in setupRecyclerView, so it runs only when
     * mAdapter exists.
     */
    private val onLoadMoreListener: OnLoadMoreSkillsListListener =
        object : OnLoadMoreSkillsListListener {
            override fun onLoadMore() {
                if (mHasMore) {
                    // The placeholder goes straight into the adapter's backing list. Its type
                    // "progress" is the marker that showSkillCredential and showServerError look
                    // for when they remove it.
                    val items = mAdapter?.certificates as MutableList<SkillsPassportCredentialDataModel>
                    // placeholder row shown while the next page loads
                    items.add(SkillsPassportCredentialDataModel().apply {
                        this.type = "progress"
                    })

                    // Posting moves the insert notification out of the scroll or layout pass that
                    // triggered load-more. RecyclerView does not accept adapter changes during
                    // that pass.
                    mCertificateListRv.post {
                        mAdapter?.notifyItemInserted(items.size - 1)
                    }

                    // Uses the current mLoadedCount as the offset, so the next page follows the
                    // rows already shown.
                    fetchCertificates()
                }
            }
        }

    companion object {
        fun newInstance(): CertificateListFragment {
            return CertificateListFragment()
        }
    }

    /**
     * Empty implementations of SkillsListView methods that this screen does not use, as is
     * showUser.
     */
    override fun showCardDetails(card: Card?, isCardLoaded: Boolean) {}

    /**
     * Removes a trailing placeholder, if present, and shows a generic error. Example: with 10 rows
     * plus a placeholder at position 10, removeAt leaves size 10, and position 10 is reported as
     * removed.
     */
    override fun showServerError() {
        stopRefreshing()
        val items = mAdapter?.certificates as? MutableList<SkillsPassportCredentialDataModel>
        if (items != null && items.isNotEmpty() && items[items.size - 1].type == "progress") {
            items.removeAt(items.size - 1)
            mAdapter?.notifyItemRemoved(items.size)
        }
        // resetLoading is also called after each successful page, so the adapter's load-more state
        // is handled the same way whether the page succeeds or fails.
        mAdapter?.resetLoading()
        showMessage(getString(R.string.some_thing_wrong_message))
    }

    override fun showUser(user: User?) {}

    /**
     * Colors the header from the user's organization id, or from 0 when there is no user. The
     * title is written twice, and the final text includes totalCount, e.g. "Certificates (5)".
     * Exceptions are logged only when EdDataConstant.enableFlag is set.
     */
    private fun setupActionBar() {
        try {
            ActionBarUtil.setupActionBar(context, null, true,null,user?.organizationId ?:0)
            ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?:0)
            val drawable = AppCompatResources.getDrawable(
                requireContext(), R.drawable.back_arrow
            )
            mCancelIV.setImageDrawable(
                DrawableUtil.tintDrawable(
                    drawable,
                    ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?:0)
                )
            )
            mScreenTitle.text = mStringCertificatesTitle
            mScreenTitle.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    context,
                    null, user?.organizationId ?:0
                )
            )
            mAddTV.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    context,
                    null, user?.organizationId ?:0
                )
            )
            val screenTitleTxt = "$mStringCertificatesTitle ($totalCount)"
            mScreenTitle.text = screenTitleTxt
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in setActionBar : %s ",
                e.message
            )
        }
    }

    /**
     * Must run after onCreateView, because it uses the bound views and the user read there.
     * Injection must come before attachView, since the presenter field is lateinit.
     */
    private fun initialize() {
        (getComponent(
            SkillsListComponent::class.java
        ) as SkillsListComponent).inject(this)
        mSkillsListPresenter.attachView(this)

        bindEmptyView()

        // A one-color scheme taken from the organization's primary color string. Color.parseColor
        // throws if that string is malformed.
        val colors = intArrayOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?:0
                )
            )
        )
        mSwipeNotificationList.setColorSchemeColors(*colors)
        // Without a connection, a pull shows the snackbar and stops the spinner without sending a
        // request.
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showSnackBar()
                stopRefreshing()
            } else {
                reloadCertificates()
            }
        }
    }

    fun stopRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Resets paging so the request starts at offset 0. Setting isRefresh makes the response
     * replace the current rows.
     */
    fun reloadCertificates() {
        mLoadedCount = 0
        isRefresh = true
        mHasMore = true
        fetchCertificates()
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * The add button shows only when the viewed owner is the signed-in user (ownerId equals
     * user.id). This method also builds the RecyclerView, so initialize depends on it for the
     * adapter.
     */
    private fun bindEmptyView() {
        mEmptyResultIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_certificate_icon
            )
        )
        mTvEmptyResultTitle.text = mStringNoCertificatesEmptyMSG
        mTvEmptyResultMessage.text = mStringCertificateListEmptyMSG
        if (user != null && ownerId == user!!.id) {
            mAddTV.visibility = View.VISIBLE
        } else {
            mAddTV.visibility = View.GONE
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        mCertificateListRv.layoutManager = linearLayoutManager
        // The adapter is built only when both user and organization are known. Otherwise it stays
        // null, every mAdapter?. call does nothing, and no load-more listener is attached.
        mAdapter = if ((user != null) && (organization != null)){
            CertificateListAdapter(
                requireContext(),
                mCertificateListRv,
                user!!,
                organization!!,
                ArrayList(),
                this
            )
        } else{
            null
        }
        mAdapter?.setLoadMoreListener(onLoadMoreListener)
        mCertificateListRv.adapter = mAdapter
    }

    /**
     * Merges one page from the presenter into the list. The title shows the server's
     * totalCertifications, and a null certifications list counts as an empty page.
     */
    override fun showSkillCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {

        val screenTitleTxt = "$mStringCertificatesTitle (${skillsPassportCredentialItem?.totalCertifications})"
        mScreenTitle.text = screenTitleTxt
        val fetchedCertifications = skillsPassportCredentialItem?.certifications ?: ArrayList()
        //not first request (pagination case)
        if (mLoadedCount > 0) {
            val items = mAdapter?.certificates as ArrayList<SkillsPassportCredentialDataModel>
            if (items.size > 0) {
                val isProgressView = items[items.size - 1].type == "progress"
                if (isProgressView) {
                    items.removeAt(items.size - 1)
                    mAdapter?.notifyItemRemoved(items.size)
                }
            }
        }

        // Clearing happens after the placeholder is removed, so a reload starts from an empty
        // adapter.
        if (isRefresh) {
            mAdapter?.clearCertificates()
        }

        // Example: offset 0, 10 rows returned → mLoadedCount 10 and mHasMore true; the next page
        // of 4 → mLoadedCount 14 and mHasMore false, so onLoadMore stops adding placeholders. An
        // empty page leaves the count and the flag as they were.
        if (fetchedCertifications.isNotEmpty()) {
            mAdapter?.addCertificates(fetchedCertifications)
            isRefresh = false
            mLoadedCount += fetchedCertifications.size
            mHasMore = fetchedCertifications.size >= mPageSize
            mAdapter?.resetLoading()
        }
        // Stops the pull-to-refresh spinner once a response has been received.
        stopRefreshing()
        // The choice goes by the adapter's row count after the merge, so a reload that returns
        // nothing shows the empty view.
        if (((mAdapter?.certificates as? ArrayList<SkillsPassportCredentialDataModel>)?.size ?: 0) > 0) {
            showRecyclerView()
        } else {
            showEmptyView()
        }
        // Reset here too, so an empty reload does not leave the next page set to clear the list.
        isRefresh = false
    }

    /**
     * Asks the presenter for one page of type "certificate", using mPageSize as the limit and
     * mLoadedCount as the offset.
     */
    private fun fetchCertificates() {
        if(ownerId > 0) {
            mSkillsListPresenter.loadCredentials(
                ownerId,
                "certificate",
                mPageSize,
                mLoadedCount
            )
        }
        else{
            // Without a valid owner id no request is made, and the empty state is shown at once.
            showEmptyView()
        }
    }

    private fun showRecyclerView() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mCertificateListRv.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        mCertificateListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the chip group from mTopics. Each chip's id and tag are its position, 0 to n-1. The
     * colors from mBrandColor and the bound colors are applied only while context is set.
     */
    private fun addSkillChips(mChipGroup: ChipGroup) {
        mTopics?.let {
            mChipGroup.removeAllViews()
            var index = 0
            for (topic in it) {
                val chip = Chip(mChipGroup.context)
                chip.text = topic.topicLabel
                if (context != null) {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(mBrandColor, mThemeDefaultPrimaryColor)
                    chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                    chip.chipStrokeColor = CompatUtils.createColorStateList(mBrandColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1f
                chip.id = index
                chip.tag = index++
                mChipGroup.addView(chip)
            }
        }
    }

    /**
     * A null model opens nothing.
     */
    override fun onCertificateClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
        skillsPassportCredentialDataModel?.showCertificateDetails()
    }

    /**
     * Builds a new BottomSheetDialog on each tap and stores it in bottomSheet. Inside the click
     * lambdas below, this is the certificate model, not the fragment.
     */
    private fun SkillsPassportCredentialDataModel.showCertificateDetails() {
        val layoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.sp_certificate_details_bottom_sheet, null)

        val imageContainer: MaterialCardView = view.findViewById(R.id.skill_image_container)
        val pdfContainer: ConstraintLayout = view.findViewById(R.id.pdf_container)

        // Example: a url with an "image" mimetype shows the preview, and tapping it opens the
        // image viewer. Any other url shows a file row with name and size that opens in the
        // browser. No url hides both.
        if (credential?.url != null) {
            if (credential?.mimetype?.contains("image") == true) {
                imageContainer.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                val blurImage: AppCompatImageView =
                    view.findViewById(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val contentImage: AppCompatImageView =
                    view.findViewById(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
                ImageUtil.getInstance()
                    .loadImage(context, credential?.url, contentImage, false, user)
                ImageUtil.getInstance()
                    .loadBlurredImageWithFallback(context, credential?.url, blurImage, user, null as android.graphics.drawable.Drawable?)
                contentImage.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(context, credential?.url, "", null, false, false)
                }
            } else {
                imageContainer.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE

                val pdfText: AppCompatTextView = view.findViewById(R.id.pdf_name)
                credential?.filename?.let {
                    pdfText.text = it
                }

                val pdfSize: AppCompatTextView = view.findViewById(R.id.pdf_size)
                credential?.size?.let {
                    DataUtils.setFileSize(context, pdfSize, it)
                }

                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(
                        context,
                        credential?.url,
                        "",
                        true, user?.organizationId ?:0
                    )
                }
            }
        } else {
            imageContainer.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }

        val verifiedTv: AppCompatTextView = view.findViewById(R.id.verified_label)
        if (verified) {
            verifiedTv.visibility = View.VISIBLE
        } else {
            verifiedTv.visibility = View.GONE
        }

        val nameTv: AppCompatTextView = view.findViewById(R.id.name_label)
        if (certificationName == null) {
            nameTv.visibility = View.GONE
        } else {
            nameTv.text = certificationName
            nameTv.visibility = View.VISIBLE
        }

        val descriptionTv: AppCompatTextView = view.findViewById(R.id.description_label)
        if (description == null) {
            descriptionTv.visibility = View.GONE
        } else {
            descriptionTv.text = description
            descriptionTv.visibility = View.VISIBLE
        }

        val providerLabel: AppCompatTextView = view.findViewById(R.id.provider_label)
        val providerColon: AppCompatTextView = view.findViewById(R.id.provider_colon)
        val providerTv: AppCompatTextView = view.findViewById(R.id.provider_value)
        // A non-null issuer only sets the text. The label, colon and value keep the visibility
        // they have in the layout.
        if (issuer == null) {
            providerLabel.visibility = View.GONE
            providerTv.visibility = View.GONE
            providerColon.visibility = View.GONE
        } else {
            providerTv.text = issuer
        }

        val levelLabel: AppCompatTextView = view.findViewById(R.id.level_label)
        val levelColon: AppCompatTextView = view.findViewById(R.id.level_colon)
        val levelTv: AppCompatTextView = view.findViewById(R.id.level_value)
        // The level is compared with the three bound strings, ignoring case in the default locale.
        // A match is shown as the organization's custom label for that level. A level that matches
        // none of them leaves levelTv's layout text.
        if (level == null) {
            levelLabel.visibility = View.GONE
            levelTv.visibility = View.GONE
            levelColon.visibility = View.GONE
        } else {
            if (mBeginnerRadioStr.lowercase(Locale.getDefault()) == level!!.lowercase(Locale.getDefault())) {
                levelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)
            }else if (mIntermediateRadioStr.lowercase(Locale.getDefault()) == level!!.lowercase(Locale.getDefault())) {
                levelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)
            }else if (mAdvancedRadioStr.lowercase(Locale.getDefault()) == level!!.lowercase(Locale.getDefault())) {
                levelTv.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
            }
        }

        val issueDateLabel: AppCompatTextView = view.findViewById(R.id.issue_date_label)
        val issueDateColon: AppCompatTextView = view.findViewById(R.id.issue_date_colon)
        val issueDateTv: AppCompatTextView = view.findViewById(R.id.issue_date_value)
        if (issueDate == null) {
            issueDateLabel.visibility = View.GONE
            issueDateTv.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        } else {
            // The stored date string is passed with this parse pattern and shown through
            // DateTimeUtil's UTC display format. Expiry uses the same steps.
            issueDateTv.text = DateTimeUtil.formatDisplayDateCommaUtc(
                issueDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }

        val expiryDateLabel: AppCompatTextView = view.findViewById(R.id.expiry_date_label)
        val expiryDateColon: AppCompatTextView = view.findViewById(R.id.expiry_date_colon)
        val expiryDateTv: AppCompatTextView = view.findViewById(R.id.expiry_date_value)
        if (expiryDate == null) {
            expiryDateLabel.visibility = View.GONE
            expiryDateTv.visibility = View.GONE
            expiryDateColon.visibility = View.GONE
        } else {
            expiryDateTv.text = DateTimeUtil.formatDisplayDateCommaUtc(
                expiryDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }

        val credentialIdLabel: AppCompatTextView = view.findViewById(R.id.credential_id_label)
        val credentialColon: AppCompatTextView = view.findViewById(R.id.credential_id_colon)
        val credentialIdTv: AppCompatTextView = view.findViewById(R.id.credential_id_value)
        if (certificationId == null) {
            credentialIdLabel.visibility = View.GONE
            credentialIdTv.visibility = View.GONE
            credentialColon.visibility = View.GONE
        } else {
            credentialIdTv.text = certificationId
        }

        // Reset for each sheet so chips from an earlier certificate never carry over. The list is
        // filled only when skills is non-empty.
        mTopics = arrayListOf()
        val labelSkill: AppCompatTextView = view.findViewById(R.id.skills_label)
        val chipGroup: ChipGroup = view.findViewById(R.id.skills_chip)
        if (skills == null) {
            chipGroup.visibility = View.GONE
            labelSkill.visibility = View.GONE
        } else {
            if (skills?.isNotEmpty()!!) {
                mTopics = skills as ArrayList<Topic>
                addSkillChips(chipGroup)
            } else {
                chipGroup.visibility = View.GONE
                labelSkill.visibility = View.GONE
            }
        }

        val btnViewCertificate: MaterialButton = view.findViewById(R.id.btn_view_certificate)
        if (certificationUrl == null) {
            btnViewCertificate.visibility = View.GONE
        } else {
            btnViewCertificate.visibility = View.VISIBLE
        }
        // The listener is set even when the button is hidden. A hidden button cannot be tapped, so
        // a null url never reaches the browser.
        btnViewCertificate.setOnClickListener {
            bottomSheet?.dismiss()
            certificationUrl?.let { url ->
                BrowserNavigator.openBrowser(
                    context,
                    url,
                    "",
                    false, user?.organizationId ?:0
                )
            }
        }

        val btnEdit: MaterialButton = view.findViewById(R.id.btn_edit)
        // Passes the certificate (this) so the add screen opens for editing it, while tv_add
        // passes null.
        btnEdit.setOnClickListener {
            bottomSheet?.dismiss()
            ProfileNavigator.openAddCertificate(context, this)
        }

        val btnShareOnLinkedIn: AppCompatButton = view.findViewById(R.id.btn_share_certificate)
        // Shown only when the LaunchDarkly flag is on for this user. The button is tinted with
        // mBrandColor only while context is set.
        if (LaunchDarklyManager.shareCertificateOnLinkedInEnable(context, user)){
            btnShareOnLinkedIn.showView()
            context?.let { safeContext ->
                btnShareOnLinkedIn.background = DrawableUtil.tintDrawable(
                    ContextCompat.getDrawable(safeContext,R.drawable.button_common_solid_rounded_corner),
                    mBrandColor
                )
                btnShareOnLinkedIn.setTextColor(ContextCompat.getColor(safeContext,R.color.white))
            }
            btnShareOnLinkedIn.setOnClickListener {
                bottomSheet?.dismiss()
                val hasPublicProfile = user?.organizationHomePage
                // identifier is preferred, and certificationId is the fallback. If neither is
                // usable, the tap only dismisses the sheet.
                if (identifier != null && identifier!!.isNotEmpty()) {
                    CleverTapUtil.trackPostCertificateTapped(this, identifier!!)
                    PresentationUtility.shareCertificate(
                        context,
                        hasPublicProfile,
                        identifier!!,
                        user
                    )
                } else if (certificationId != null) {
                    CleverTapUtil.trackPostCertificateTapped(this, certificationId!!)
                    PresentationUtility.shareCertificate(
                        context,
                        hasPublicProfile,
                        certificationId!!,
                        user
                    )
                }
            }
        } else{
            btnShareOnLinkedIn.hideView()
        }

        // Edit is offered only for unverified certificates on the signed-in user's own profile.
        if (verified) {
            btnEdit.hideView()
        } else if (user != null && ownerId == user!!.id) {
            btnEdit.showView()
        } else {
            btnEdit.hideView()
        }

        // The rounded background is applied after setContentView, because the design_bottom_sheet
        // frame is found in the dialog's window only after the content is set.
        bottomSheet = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheet!!.setContentView(view)
        bottomSheet!!.window?.apply {
            val frameLayout = findViewById<FrameLayout>(R.id.design_bottom_sheet)
            frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        bottomSheet!!.show()
    }

    @OnClick(R.id.tv_add)
    fun onClickMoreButton() {
        ProfileNavigator.openAddCertificate(context, null)
    }

    /**
     * Does nothing when the host does not implement CertificateListListener.
     */
    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        listener?.closeActivity()
    }
    
    /**
     * The order matters: initialize binds the empty view, adapter and presenter, and only then
     * does reloadCertificates request page one. The request goes out even when the snackbar
     * reports no connection.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
        if (!SystemUtil.hasInternetConnection(
                context
            )
        ) {
            showSnackBar()
        } else {
            isRefresh = true
        }
        reloadCertificates()
    }

    /**
     * ButterKnife.bind runs before the listener is read, and setupActionBar runs last, because it
     * needs the bound views and totalCount.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = requireActivity()
        val view = inflater.inflate(R.layout.fragment_skills_list, container, false)

        unbinder = ButterKnife.bind(this, view)

        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            ownerId = it.getOwnerId()
            totalCount  = it.getTotalCount()
            mBrandColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.id ?:0
                )
            )
        }

        // mBrandColor ends with the color for organization?.id, or 0 when there is none. The chips
        // and the share button use it.
        mBrandColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?:0))
        organizationId = user?.organizationId ?:0
        mColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId))
        showSkillLimit(organizationId)

        SystemUtil.setupHideKeyboardOnTouch(view, activity)

        setupActionBar()
        return view
    }

    /**
     * Undoes onStart's EventBus registration, closes any open sheet, detaches the presenter and
     * releases the bindings. Any Throwable is only logged, and only when
     * EdDomainConstant.featureEnabledByDefault is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            bottomSheet?.dismiss()
            mSkillsListPresenter.detachView()
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDomainConstant.featureEnabledByDefault) Timber.e(
                "Exception caught in onDestroyView ==>>%s",
                t.message
            )
        }
    }

    /**
     * The greenrobot EventBus delivers events on the main thread to methods with this name. Only
     * the status "Success" triggers a reload, and other statuses and null events are ignored.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null) {
            when (skillsPassportEvent.status) {
                "Success" -> {
                    reloadCertificates()
                }

                else -> {}
            }
        }
    }

    /**
     * By the time onStart runs, onActivityCreated has already injected mEventBus. The isRegistered
     * check keeps repeated onStart calls from registering twice, and it registers again after
     * onDestroyView when the view is recreated.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in onStart ==>> " + e.message
            )
        }
    }

    /**
     * Implemented by the host activity, which the fragment reaches through its context. It
     * supplies the data the fragment reads in onCreateView and closes the activity on back.
     */
    interface CertificateListListener{
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getOwnerId(): Int
        fun getTotalCount(): Int
        fun closeActivity()
    }
}
