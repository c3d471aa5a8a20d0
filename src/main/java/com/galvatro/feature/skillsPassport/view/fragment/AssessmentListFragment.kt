/*
 * Shows a user's assessment credentials as a paged, pull-to-refresh list and opens a bottom sheet
 * with the details of a tapped item. The host activity supplies the user, organization, owner id
 * and total count through AssessmentListListener, and these are read once in onCreateView.
 * onActivityCreated injects the presenter, attaches it and builds the adapter, then
 * reloadAssessments resets paging and fetchAssessments asks SkillsListPresenter for a page; the
 * presenter answers through showSkillCredential or showServerError. Reaching the end of the list
 * makes loadMoreListener append a "progress" placeholder row and request the next page, and that
 * row is removed when the page or an error arrives. A SkillsPassportEvent with status "Success" on
 * the EventBus triggers a full reload.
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
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.AssessmentListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Acts as the presenter's SkillsListView, receiving pages and errors, and as the adapter's
 * listener for row taps; the host activity is expected to implement AssessmentListListener.
 */
class AssessmentListFragment : LoadDataFragment(), SkillsListView,
    AssessmentListAdapter.AssessmentListAdapterListener {

    /**
     * Holds the host activity, set in onCreateView; navigation, colour and connectivity helpers
     * all receive it.
     */
    private var context: Context? = null
    /**
     * Set only when the host activity implements AssessmentListListener; when it stays null, user
     * and organization stay null, userId stays -1 and no adapter is created.
     */
    private var listener: AssessmentListListener? = null

    private var organization: Organization? = null
    private var user: User? = null
    /**
     * The user's organization id, or 0 when there is no user; the accent colour is derived from
     * it.
     */
    private var organizationId = 0
    private var accentColor = 0

    private var adapter: AssessmentListAdapter? = null
    /**
     * Skills of the assessment shown in the current bottom sheet; showAssessmentDetails replaces
     * it on every open and addTopicChips reads it.
     */
    private var topics: ArrayList<Topic>? = null
    /**
     * Gates loadMoreListener: reloadAssessments sets it to true and showSkillCredential sets it
     * from the size of the last page.
     */
    private var hasMorePages = true
    /**
     * Both the page size requested and the fullness test for paging: a page of 10 may be followed
     * by more, while a page of 7 ends paging.
     */
    private val pageSize = 10

    /**
     * Id of the passport owner whose assessments are listed, taken from the listener; while it is
     * not positive, fetchAssessments makes no request and shows the empty state.
     */
    private var userId = -1
    /**
     * When true, the next successful response clears the adapter before appending, so a reload
     * replaces the rows instead of adding to them.
     */
    private var needsInitialLoad: Boolean = false

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.skills_rv)
    lateinit var mAssessmentListRv: RecyclerView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.empty_view_title)
    lateinit var mTvEmptyResultTitle: AppCompatTextView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindString(R.string.assessment_list_empty_msg)
    lateinit var mStringAssessmentListEmptyMSG: String

    @BindString(R.string.assessment_label)
    lateinit var mStringAssessmentTitle: String

    @BindString(R.string.no_assessments_label)
    lateinit var mStringNoAssessmentsEmptyMSG: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    /**
     * Attached in initViews and detached in onDestroyView; loadCredentials calls must fall between
     * the two.
     */
    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    /**
     * Registered in onStart and unregistered in onDestroyView; it delivers SkillsPassportEvent to
     * onEventMainThread.
     */
    @Inject
    lateinit var mEventBus: EventBus

    private var unbinder: Unbinder? = null
    /**
     * The details sheet currently open; each showAssessmentDetails replaces it, and onDestroyView
     * dismisses it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    /**
     * Colour of a checked skill chip in addTopicChips, derived from the organization's primary
     * colour.
     */
    private var themeColor: Int = 0
    /**
     * Number of assessments received since the last reload, sent as the paging offset; after two
     * full pages it is 20.
     */
    private var loadedCount = 0
    /**
     * Count shown in the title until the first response arrives; it stays -1 when no listener
     * supplied it.
     */
    private var totalAssessments: Int = -1

    /**
     * The host activity implements this; its getters are queried once, in onCreateView, and
     * changes made to the host afterwards are not seen.
     */
    interface AssessmentListListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getUserId(): Int
        fun getTotalAssessments(): Int
        fun closeActivity()
    }

    companion object {
        fun newInstance() = AssessmentListFragment()
    }

    /**
     * Runs from initViews after injection: fills the empty-state icon and texts, shows the add
     * action only to the owner, and creates the adapter.
     */
    private fun updateHeaderViews() {
        mEmptyResultIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_assessment_icon
            )
        )
        mTvEmptyResultTitle.text = mStringNoAssessmentsEmptyMSG
        mTvEmptyResultMessage.text = mStringAssessmentListEmptyMSG

        // Only the owner of the passport may add assessments
        if (userId == user?.id) {
            mAddTV.visibility = View.VISIBLE
        } else {
            mAddTV.visibility = View.GONE
        }

        // The adapter must exist before onActivityCreated calls reloadAssessments, because
        // responses and load-more requests all go through it.
        setupAdapter()
    }

    /**
     * Colours the header, back arrow, title and add action from the user's organization id, or 0
     * without a user. Any exception is caught and logged only when EdDataConstant.enableFlag is
     * set, so a failure part-way leaves the header partly styled.
     */
    private fun setupActionBar() {
        try {
            ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
            ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
            mCancelIV.setImageDrawable(
                DrawableUtil.tintDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.back_arrow
                    ), ActionBarUtil.getActionBarColor(context, null, user?.organizationId ?: 0)
                )
            )

            mScreenTitle.text = mStringAssessmentTitle
            mScreenTitle.setTextColor(ActionBarUtil.getActionBarColor(context, null, user?.organizationId ?: 0))
            mAddTV.setTextColor(ActionBarUtil.getActionBarColor(context, null, user?.organizationId ?: 0))

            // With a total of 12 the title becomes the assessment label followed by " (12)";
            // showSkillCredential later replaces it with the server's total.
            val stringBuilder = mStringAssessmentTitle + " ($totalAssessments)"
            mScreenTitle.text = stringBuilder

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setActionBar : %s ", e.message)
            }
        }
    }

    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        // Closing is left to the host activity, and nothing happens when no listener is set.
        listener?.closeActivity()
    }

    @OnClick(R.id.tv_add)
    fun onClickMoreButton() {
        // Passing null opens the add screen with no assessment, while the edit button in the
        // details sheet passes the tapped model.
        ProfileNavigator.openAddAssessment(context, null)
    }

    /**
     * Null items from the adapter are ignored, so no sheet opens for them.
     */
    override fun onAssessmentClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
        skillsPassportCredentialDataModel?.let {
            showAssessmentDetails(it)
        }
    }

    /**
     * Assigned to the adapter in setupAdapter, which calls onLoadMore when more rows are wanted.
     */
    private val loadMoreListener = object : OnLoadMoreSkillsListListener {
        override fun onLoadMore() {
            // After a short or empty page hasMorePages is false, so neither the placeholder nor
            // another request is added.
            if (hasMorePages) {
                // The placeholder goes directly into the adapter's own backing list, the same list
                // showSkillCredential and showServerError later inspect.
                val assessmentCollection =
                    adapter?.assessmentList as MutableList<SkillsPassportCredentialDataModel>
                // Placeholder row that shows the loading indicator at the end of the list
                val progressListItem = SkillsPassportCredentialDataModel().apply {
                    type = "progress"
                }
                assessmentCollection.add(progressListItem)
                // The insert notification is posted to run after the current call returns, while
                // the next page is requested at once.
                mAssessmentListRv.post { notifyProgressInserted(assessmentCollection) }
                fetchAssessments()
            }
        }

        private fun notifyProgressInserted(assessmentCollection: MutableList<SkillsPassportCredentialDataModel>) {
            // The placeholder was appended last, so its index is size - 1; with 10 rows plus the
            // placeholder, position 10 is notified.
            adapter?.notifyItemInserted(assessmentCollection.size - 1)
        }
    }

    /**
     * Used at start-up, on pull-to-refresh and on a successful SkillsPassportEvent: the offset
     * goes back to 0, paging is re-enabled and the next response replaces the list.
     */
    fun reloadAssessments() {
        loadedCount = 0
        needsInitialLoad = true
        hasMorePages = true
        fetchAssessments()
    }

    /**
     * Asks for pageSize credentials of type "assessment" starting at offset loadedCount.
     */
    private fun fetchAssessments() {
        if (userId > 0)
            mSkillsListPresenter.loadCredentials(userId, "assessment", pageSize, loadedCount)
        else
            showEmptyState()
    }

    /**
     * Required by SkillsListView; card details are not shown on this screen.
     */
    override fun showCardDetails(card: Card?, isCardLoaded: Boolean) {

    }
    /**
     * Success callback from the presenter. A null result counts as an empty page, which ends
     * paging.
     */
    override fun showSkillCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        val assessmentsCollection = skillsPassportCredentialItem?.assessments ?: arrayListOf()

        val stringBuilder = mStringAssessmentTitle + " (${skillsPassportCredentialItem?.totalAssessments})"
        mScreenTitle.text = stringBuilder

        // A positive loadedCount means this response answers a load-more request, the only case in
        // which onLoadMore added the trailing placeholder.
        if (loadedCount > 0) {
            // Drop the loading placeholder added when the next page was requested
            val list = adapter?.assessmentList as ArrayList
            if (list.size > 0) {
                val item = list[list.size - 1]
                if (item.type != null && item.type == "progress") {
                    list.removeAt(list.size - 1)
                    adapter?.notifyItemRemoved(list.size)
                }
            }
        }
        // Clearing happens even when the new page is empty, so a reload that returns nothing
        // leaves an empty list and the empty state.
        if (needsInitialLoad) {
            adapter?.clearItems()
        }
        if (assessmentsCollection.isNotEmpty()) {
            adapter?.appendItems(assessmentsCollection)
            needsInitialLoad = false
            stopRefreshing()

            // First page of 10 gives loadedCount 10 and hasMorePages true; a following page of 4
            // gives 14 and false.
            loadedCount += assessmentsCollection.size
            hasMorePages = assessmentsCollection.size >= pageSize

            // resetLoading runs on every response path, including showServerError, so the adapter
            // is reset whether the page has rows or not.
            adapter?.resetLoading()
        } else {
            stopRefreshing()
            hasMorePages = false
            adapter?.resetLoading()
        }
        // The choice depends on the adapter's total size, not on this page, so an empty later page
        // keeps earlier rows visible.
        if ((adapter?.assessmentList?.size ?: 0) > 0) {
            showAssessmentList()
        } else {
            showEmptyState()
        }

        // Cleared on both branches, so an empty reload does not leave the flag set for a later
        // load-more page.
        needsInitialLoad = false
    }

    /**
     * Failure callback: stops the spinner and removes a trailing placeholder. The safe cast skips
     * removal if the list is another type. loadedCount and hasMorePages are left as they were, so
     * the next load-more asks for the same offset again.
     */
    override fun showServerError() {
        stopRefreshing()
        (adapter?.assessmentList as? ArrayList<SkillsPassportCredentialDataModel>)?.let { list ->
            if (list.isNotEmpty() && list[list.size - 1].type == "progress") {
                list.removeAt(list.size - 1)
                adapter?.notifyItemRemoved(list.size)
            }
        }
        adapter?.resetLoading()
        showMessage(getString(R.string.some_thing_wrong_message))
    }

    /**
     * Required by SkillsListView; this screen takes the user from the listener instead.
     */
    override fun showUser(user: User?) {

    }

    /**
     * Binds the views first so setupActionBar, called last, can style them; the presenter is not
     * injected until onActivityCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity is stored and used as the Context by the helpers called in this fragment.
        context = requireActivity()
        val view = inflater.inflate(R.layout.fragment_skills_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Host values are copied once here; without a listener every field keeps its default.
        if (context is AssessmentListListener)
            listener = context as AssessmentListListener
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            userId = it.getUserId()
            totalAssessments = it.getTotalAssessments()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.id ?: 0
                )
            )
        }

        // The chip colour comes from the organization's primary colour string, using id 0 when no
        // organization was supplied.
        themeColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))

        organizationId = user?.organizationId ?: 0
        // The accent colour follows the user's organization id rather than the organization
        // object.
        accentColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId))
        showSkillLimit(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        setupActionBar()
        return view
    }

    /**
     * Injection, presenter attachment and adapter creation happen in initViews before the first
     * request. reloadAssessments runs in both branches and sets needsInitialLoad itself, so being
     * offline only adds the snackbar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            needsInitialLoad = true
        }
        reloadAssessments()
    }

    /**
     * Dismisses the sheet so it does not outlive the view, then unregisters, detaches the
     * presenter and unbinds; exceptions are logged only when the domain flag is set.
     */
    override fun onDestroyView() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
        try {
            // The isInitialized check covers the case where initViews never injected the bus.
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this))
                mEventBus.unregister(this)

            mSkillsListPresenter.detachView()
            unbinder?.unbind()
        } catch (exception: Throwable) {
            if (EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in onDestroyView ==>>%s", exception.message)
        }
    }

    /**
     * Registration is skipped when already registered, because greenrobot EventBus throws on a
     * second register of the same subscriber.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this))
                mEventBus.register(this)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> ${exception.message}")
            }
        }
    }

    /**
     * greenrobot EventBus delivers events to onEventMainThread on the main thread. Only status
     * "Success" triggers a reload, and null events or other statuses are ignored. Registration
     * lasts from onStart to onDestroyView, so events that arrive while the fragment is stopped
     * also reload.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null) {
            if (skillsPassportEvent.status.equals("Success"))
                reloadAssessments()
        }
    }

    /**
     * Injection must come first: attachView and every later presenter call need
     * mSkillsListPresenter set.
     */
    private fun initViews() {
        getComponent<SkillsListComponent>(SkillsListComponent::class.java).inject(this)
        mSkillsListPresenter.attachView(this)
        updateHeaderViews()
        mSwipeNotificationList.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            )
        )
        // Pull-to-refresh goes through onRefresh, which checks connectivity before reloading.
        mSwipeNotificationList.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * The adapter is created only when both user and organization exist; otherwise the
     * RecyclerView has no adapter and every adapter?. call does nothing. The adapter starts with a
     * new empty list, which this fragment then changes directly.
     */
    private fun setupAdapter() {
        val layoutManager = LinearLayoutManager(context)
        mAssessmentListRv.layoutManager = layoutManager
        adapter = if (user != null && organization != null) {
            AssessmentListAdapter(
                requireContext(),
                mAssessmentListRv,
                user!!,
                organization!!,
                ArrayList(),
                this@AssessmentListFragment
            )
        } else {
            null
        }
        adapter?.loadMoreListener = loadMoreListener
        mAssessmentListRv.adapter = adapter
    }

    /**
     * The empty-state container and its message are hidden together so that only the list shows.
     */
    private fun showAssessmentList() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mAssessmentListRv.visibility = View.VISIBLE
    }

    /**
     * Also reached from fetchAssessments when there is no positive userId.
     */
    override fun showEmptyState() {
        mAssessmentListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Builds a new bottom sheet for one assessment. Each optional field hides its label, colon and
     * value together when the model has no value for it.
     */
    private fun showAssessmentDetails(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.sp_assessment_details_bottom_sheet, null)

        val skillImageContainer =
                view.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = view.findViewById<ConstraintLayout>(R.id.pdf_container)

        // Without a credential URL both the image preview and the file row are hidden.
        if (skillsPassportCredentialDataModel.credential?.url != null) {
            // Images are previewed inline, any other file type is shown as a document
            if (skillsPassportCredentialDataModel.credential?.mimetype != null &&
                    skillsPassportCredentialDataModel.credential?.mimetype?.contains("image")!!) {
                skillImageContainer.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE

                val appCompatImageViewMiniCardCommonThumbnailBlurImage: AppCompatImageView =
                    view.findViewById(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val appCompatImageViewMiniCardCommonThumbnailContentImage: AppCompatImageView =
                    view.findViewById(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)

                // The same URL fills both the sharp content image and the blurred backdrop behind
                // it.
                ImageUtil.getInstance().loadImage(
                    context, skillsPassportCredentialDataModel.credential?.url,
                        appCompatImageViewMiniCardCommonThumbnailContentImage,
                        false,
                        user
                )
                ImageUtil.getInstance().loadBlurredImageWithFallback(
                    context,
                        skillsPassportCredentialDataModel.credential?.url,
                        appCompatImageViewMiniCardCommonThumbnailBlurImage,
                        user, null as android.graphics.drawable.Drawable?
                )
                // Tapping the preview opens the full image viewer for the credential URL.
                appCompatImageViewMiniCardCommonThumbnailContentImage.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(
                        context, skillsPassportCredentialDataModel.credential?.url,
                        "", null, false, false
                    )
                }

            } else {
                // The file row shows the name and formatted size, and tapping it opens the URL in
                // the browser.
                skillImageContainer.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE

                val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)

                skillsPassportCredentialDataModel.credential?.let {
                    if (it.filename != null) {
                        pdfName.text = it.filename
                    }
                }

                skillsPassportCredentialDataModel.credential?.let {
                    DataUtils.setFileSize(context, pdfSize, it.size)
                }
                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(
                        context,
                        skillsPassportCredentialDataModel.credential?.url,
                        "", true, user?.organizationId ?: 0
                    )
                }
            }

        } else {
            skillImageContainer.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }

        val verifiedLabel = view.findViewById<AppCompatTextView>(R.id.verified_label)
        // The verified flag controls the label here and also hides the edit button further down.
        if (skillsPassportCredentialDataModel.verified)
            verifiedLabel.visibility = View.VISIBLE
        else
            verifiedLabel.visibility = View.GONE

        val nameLabel = view.findViewById<AppCompatTextView>(R.id.name_label)
        if (skillsPassportCredentialDataModel.assessmentName != null) {
            nameLabel.text = skillsPassportCredentialDataModel.assessmentName
            nameLabel.visibility = View.VISIBLE
        } else {
            nameLabel.visibility = View.GONE
        }

        val descriptionLabel = view.findViewById<AppCompatTextView>(R.id.description_label)
        if (skillsPassportCredentialDataModel.description!=null) {
            descriptionLabel.text = skillsPassportCredentialDataModel.description
            descriptionLabel.visibility = View.VISIBLE
        } else {
            descriptionLabel.visibility = View.GONE
        }

        val providerLabel = view.findViewById<AppCompatTextView>(R.id.provider_label)
        val providerColon = view.findViewById<AppCompatTextView>(R.id.provider_colon)
        val providerValue = view.findViewById<AppCompatTextView>(R.id.provider_value)
        if (skillsPassportCredentialDataModel.issuer!=null) {
            providerValue.text = skillsPassportCredentialDataModel.issuer
        } else {
            providerLabel.visibility = View.GONE
            providerValue.visibility = View.GONE
            providerColon.visibility = View.GONE
        }

        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = view.findViewById<AppCompatTextView>(R.id.level_value)
        // The level is compared with each of the three level strings after both are lowercased,
        // and the match is shown through the organization's custom label for that level.
        if (skillsPassportCredentialDataModel.level!=null) {
            if (mBeginnerRadioStr.lowercase(Locale.getDefault()) ==
                skillsPassportCredentialDataModel.level?.lowercase(Locale.getDefault())) {
                levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    mBeginnerRadioStr
                )
            } else if (mIntermediateRadioStr.lowercase(Locale.getDefault()) ==
                    skillsPassportCredentialDataModel.level?.lowercase(Locale.getDefault())) {
                levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    mIntermediateRadioStr
                )
            } else if (mAdvancedRadioStr.lowercase(Locale.getDefault()) ==
                    skillsPassportCredentialDataModel.level?.lowercase(Locale.getDefault())) {
                levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    mAdvancedRadioStr
                )
            }
        } else {
            levelLabel.visibility = View.GONE
            levelValue.visibility = View.GONE
            levelColon.visibility = View.GONE
        }


        val issueDateLabel = view.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = view.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = view.findViewById<AppCompatTextView>(R.id.issue_date_value)
        // The date string is passed with its input pattern to DateTimeUtil, which formats it for
        // display.
        if (skillsPassportCredentialDataModel.assessmentDate!=null) {
            issueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(
                skillsPassportCredentialDataModel.assessmentDate!!,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        } else {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        }

        val scoreLabel = view.findViewById<AppCompatTextView>(R.id.score_label)
        val scoreColon = view.findViewById<AppCompatTextView>(R.id.score_colon)
        val scoreValue = view.findViewById<AppCompatTextView>(R.id.score_value)
        if(skillsPassportCredentialDataModel.score!=null) {
            scoreValue.text = skillsPassportCredentialDataModel.score?.toInt()?.toString()
        } else {
            scoreLabel.visibility= View.GONE
            scoreValue.visibility=View.GONE
            scoreColon.visibility=View.GONE
        }

        // Reset for every sheet; when skills are present, topics points at the model's own list
        // and addTopicChips turns it into chips.
        topics = ArrayList()
        val skillsLabel = view.findViewById<AppCompatTextView>(R.id.skills_label)
        val skillsChip = view.findViewById<ChipGroup>(R.id.skills_chip)
        val skills = skillsPassportCredentialDataModel.skills
        if (skills!=null) {
            if (skills.isNotEmpty()) {
                topics = skills as ArrayList<Topic>
                addTopicChips(skillsChip)
            } else {
                skillsChip.visibility = View.GONE
                skillsLabel.visibility = View.GONE
            }
        } else {
            skillsChip.visibility = View.GONE
            skillsLabel.visibility = View.GONE
        }

        val btnViewReport = view.findViewById<MaterialButton>(R.id.btn_view_report)
        // The report button appears only when a reportUrl exists, and its click dismisses the
        // sheet before opening the browser.
        if (skillsPassportCredentialDataModel.reportUrl == null)
            btnViewReport.visibility = View.GONE
        else
            btnViewReport.visibility = View.VISIBLE
        btnViewReport.setOnClickListener {
            bottomSheetDialog?.dismiss()
            skillsPassportCredentialDataModel.reportUrl?.let {
                BrowserNavigator.openBrowser(context,
                    it, "", false, user?.organizationId ?: 0
                )
            }
        }

        val btnEdit = view.findViewById<MaterialButton>(R.id.btn_edit)
        // Editing dismisses the sheet and opens the add screen with this model.
        btnEdit.setOnClickListener {
            bottomSheetDialog?.dismiss()
            ProfileNavigator.openAddAssessment(context, skillsPassportCredentialDataModel)
        }

        // Verified assessments are read-only; others may be edited by their owner only
        if (skillsPassportCredentialDataModel.verified)
            btnEdit.visibility = View.GONE
        else {
            if (userId == user?.id)
                btnEdit.visibility = View.VISIBLE
            else
                btnEdit.visibility = View.GONE
        }

        // A new dialog is made on each call, replacing the reference held. The rounded background
        // is set after setContentView, which is when BottomSheetDialog places the content in its
        // design_bottom_sheet frame.
        bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        bottomSheetDialog?.show()
    }

    /**
     * Clears the group and adds one chip per topic. The text falls back to topicId when topicLabel
     * is null or empty, so a label "" shows the id.
     */
    private fun addTopicChips(mChipGroup: ChipGroup) {
        topics?.let {
            mChipGroup.removeAllViews()
            for ((position, topic) in it.withIndex()) {
                val chip = Chip(mChipGroup.context)

                if (topic.topicLabel.isNullOrEmpty()) {
                    chip.text = topic.topicId
                } else
                    chip.text = if (topic.topicLabel != null)
                        topic.topicLabel
                    else
                        topic.topicId

                // Colour state lists give chips the theme colour when checked and the default
                // colours otherwise; with no context, chips keep their default colours.
                if (context != null) {
                    chip.chipBackgroundColor = (CompatUtils.createColorStateList(
                            themeColor,
                            mThemeDefaultPrimaryColor
                    ))
                    chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                    chip.chipStrokeColor = (CompatUtils.createColorStateList(
                            themeColor,
                            mColorChipStroke
                    ))
                }
                chip.chipStrokeWidth = 1f
                // Id and tag are the topic's index, so the first chip gets 0.
                chip.id = position
                chip.tag = position
                mChipGroup.addView(chip)
            }
        }
    }

    /**
     * Called after every response and when an offline refresh is refused.
     */
    fun stopRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Shows the no-internet snackbar on the coordinator layout, styled with the user's
     * organization id, or 0 without a user.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
                mCoordinatorLayout,
                context,user?.organizationId ?: 0
        )
    }

    /**
     * When offline, the spinner is stopped at once, because no request is made and no response
     * will arrive to stop it.
     */
    private fun onRefresh() {
        if (SystemUtil.hasInternetConnection(context))
            reloadAssessments()
        else {
            showSnackBar()
            stopRefreshing()
        }
    }

}
