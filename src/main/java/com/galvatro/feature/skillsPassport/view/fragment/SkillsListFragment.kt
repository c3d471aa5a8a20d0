/*
 * Shows a user's skill credentials as a paged list with a themed header, pull-to-refresh, an empty
 * state and a bottom sheet of details for a tapped skill. onCreateView binds the views and, when
 * the hosting activity implements SkillsListListener, copies the user, organization, user id and
 * total count from it. onActivityCreated then injects the presenter, attaches this view, builds
 * the adapter and calls reload. The presenter is asked for pages of pageSize items at offset
 * loadedCount, and each answer returns through showSkillCredential, which replaces or appends rows
 * and updates loadedCount and hasMore. Scrolling for more adds a "progress" placeholder row that
 * the next answer or a server error removes, and a successful SkillsPassportEvent on the EventBus
 * restarts loading from the first page.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import butterknife.BindDrawable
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
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.SkillsListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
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
import de.greenrobot.event.EventBus
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class SkillsListFragment : LoadDataFragment(), SkillsListView,
    SkillsListAdapter.SkillsListAdapterListener {
    /**
     * Header background is themed by setActionBar with the user's organization.
     */
    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    /**
     * Shows the title with a count in parentheses, first from totalSkills in setActionBar, then
     * from each server response.
     */
    @field:BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @field:BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    /**
     * Add button, made visible by setupViews only when the shown user id matches the signed-in
     * user's id.
     */
    @field:BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @field:BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @field:BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Injected in initialize, so it cannot be used before onActivityCreated; it is detached in
     * onDestroyView.
     */
    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    @field:BindView(R.id.skills_rv)
    lateinit var mSkillsListRv: RecyclerView

    @field:BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @field:BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @field:BindView(R.id.empty_view_title)
    lateinit var mTvEmptyResultTitle: AppCompatTextView

    @field:BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @field:BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    /**
     * Level icons for the details sheet, tinted with the organization's primary color before use.
     */
    @BindDrawable(R.drawable.ic_skill_advanced)
    lateinit var mDrawableSkillAdvanced: Drawable

    @BindDrawable(R.drawable.ic_skill_intermediate)
    lateinit var mDrawableSkillIntermediate: Drawable

    @BindDrawable(R.drawable.ic_skill_beginner)
    lateinit var mDrawableSkillBeginner: Drawable

    /**
     * Level labels compared case-insensitively with the level text of a credential to pick an icon
     * and label.
     */
    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkillsTitle: String

    @BindString(R.string.no_skills_label)
    lateinit var mStringNoSkillsEmptyMSG: String

    @BindString(R.string.skill_list_empty_msg)
    lateinit var mStringSkillListEmptyMSG: String

    /**
     * Organization of the user, or 0 when there is no user; used for the swipe and header colors.
     */
    private var organizationId = 0
    private var primaryColor = 0
    /**
     * Tints the share button in the details sheet; its final value comes from the organization's
     * id.
     */
    private var accentColor = 0


    /**
     * Given to the adapter, which calls it when more rows are wanted. It appends a "progress"
     * placeholder row and requests the next page; showSkillCredential or showServerError later
     * removes that row.
     */
    private val loadMoreListener: OnLoadMoreSkillsListListener =
        object : OnLoadMoreSkillsListListener {
            override fun onLoadMore() {
                if (hasMore) {
                    val list = (adapter?.getSkillsList() as MutableList<SkillsPassportCredentialDataModel>)
                    val dataModel = SkillsPassportCredentialDataModel()
                    dataModel.type = "progress"
                    list.add(dataModel)
                    // Posting defers the insert notice until the current RecyclerView pass ends,
                    // since RecyclerView rejects adapter changes made during a layout or scroll
                    // callback.
                    mSkillsListRv.post {
                        adapter?.notifyItemInserted(list.size - 1)
                    }
                    // Uses the current loadedCount as offset, so after two full pages the request
                    // starts at 20.
                    loadSkills()
                }
            }
        }

    private val pageSize = 10

    @Inject
    lateinit var mEventBus: EventBus

    private var unbinder: Unbinder? = null
    private var adapter: SkillsListAdapter? = null
    /**
     * Offset of the next page; reset to 0 by reload and advanced by the size of each non-empty
     * page.
     */
    private var loadedCount = 0
    /**
     * When true, the next response replaces the whole list instead of appending to it.
     */
    private var isLoading = false
    /**
     * Cleared once a page comes back with fewer than pageSize items, which stops further load-more
     * requests.
     */
    private var hasMore = true
    /**
     * Id of the user whose skills are shown; -1 until the host supplies it, and loadSkills
     * requests nothing for ids below 1.
     */
    private var userId = -1

    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Count shown in the title before the first response arrives; -1 when the host supplies none.
     */
    private var totalSkills = -1;

    companion object {
        fun newInstance(): SkillsListFragment {
            return SkillsListFragment()
        }
    }

    /**
     * initialize must run first because it injects the presenter that reload uses. Without a
     * connection a snackbar is shown, but reload still runs and the presenter's answer decides
     * what appears.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            isLoading = true
        }
        reload()
    }

    /**
     * Asks for a page of "skill" credentials of pageSize items starting at loadedCount; with no
     * valid user id it goes straight to the empty state.
     */
    private fun loadSkills() {
        if (userId > 0) {
            mSkillsListPresenter.loadCredentials(userId, "skill", pageSize, loadedCount)
        } else {
            showEmptyState()
        }
    }

    private fun showList() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mSkillsListRv.visibility = View.VISIBLE
    }

    /**
     * Also called by the presenter; hides the list and shows the icon, title container and
     * message.
     */
    override fun showEmptyState() {
        mSkillsListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Flags are reset before the request because showSkillCredential reads them when the answer
     * comes back, clearing the old rows and starting again at offset 0.
     */
    fun reload() {
        loadedCount = 0
        isLoading = true
        hasMore = true
        loadSkills()
    }

    /**
     * Falls back to organization 0 for theming when no user is known.
     */
    fun showSnackBar() {

        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0
        )
    }

    /**
     * Builds the list from one page. Example: a reload returns 10 items, so the list is cleared,
     * loadedCount becomes 10 and hasMore stays true; a load-more then returns 4, so the
     * placeholder is removed, 4 rows are appended, loadedCount becomes 14 and hasMore turns false.
     */
    override fun showSkillCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        var skills: List<SkillsPassportCredentialDataModel> = ArrayList()

        mScreenTitle.text =
            mStringSkillsTitle + " (" + skillsPassportCredentialItem?.totalSkills + ")"

        skillsPassportCredentialItem?.skills?.let {
            skills = it
        }

        // Only later pages can have a placeholder row; after removing it, the new size equals its
        // old index, e.g. 11 rows become 10 and index 10 is reported removed.
        if (loadedCount > 0) {
            val list = adapter?.getSkillsList() as ArrayList<SkillsPassportCredentialDataModel>
            if (list.size > 0) {
                val dataModel = list[list.size - 1]
                if (dataModel.type != null && dataModel.type == "progress") {
                    list.removeAt(list.size - 1)
                    adapter?.notifyItemRemoved(list.size)
                }
            }
        }

        // After reload the first page replaces the old rows instead of being added to them.
        if (isLoading) adapter?.clearSkills()

        // An empty page leaves loadedCount and hasMore unchanged and only adds nothing.
        if (skills.isNotEmpty()) {
            adapter?.addSkills(skills)
            isLoading = false
            stopRefreshing()
            loadedCount += skills.size
            // A page shorter than the page size means there is nothing more to load.
            hasMore = skills.size >= pageSize
            adapter?.resetLoading()
        }

        // The safe cast yields null when there is no adapter, so the screen then falls back to the
        // empty state.
        val list = adapter?.getSkillsList() as? ArrayList<SkillsPassportCredentialDataModel>
        if (list != null && list.size > 0) showList() else showEmptyState()
        stopRefreshing()
        isLoading = false
    }

    /**
     * Only stops the spinner when a refresh is running.
     */
    fun stopRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Opens the add-skill screen with no skill, whereas the edit button passes the tapped one.
     */
    @OnClick(R.id.tv_add)
    fun onClickMoreButton() {
        ProfileNavigator.openAddSkills(context, null)
    }

    /**
     * Does nothing when the host activity does not implement SkillsListListener.
     */
    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        listener?.closeActivity()
    }

    /**
     * Dismisses an open details sheet so it does not outlive the view, then unregisters from the
     * EventBus, detaches the presenter and unbinds views. The isInitialized check covers a view
     * destroyed before injection; any error here is only logged, and only when the flag is on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheet?.dismiss()
        bottomSheet = null
        try {
            if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) mEventBus.unregister(this)
            mSkillsListPresenter.detachView()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in onDestroyView ==>>%s", e.message)
        }
    }

    /**
     * Called by the greenrobot EventBus on the main thread; only a "Success" status triggers a
     * full reload from the first page.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null) {
            if (skillsPassportEvent.status.equals("Success")) {
                reload()
            }
        }
    }

    /**
     * Registers once and stays registered across stop and start, since unregistering happens only
     * in onDestroyView; the isRegistered check keeps a restart from registering twice.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (::mEventBus.isInitialized) if (!mEventBus.isRegistered(this)) mEventBus.register(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }
    }

    /**
     * Required by SkillsListView; this screen shows no card details.
     */
    override fun showCardDetails(card: Card?, isCardLoaded: Boolean) {
        //do nothing
    }

    /**
     * Removes a trailing "progress" row so a failed load-more does not leave a spinner in the
     * list, then shows a generic error message.
     */
    override fun showServerError() {
        stopRefreshing()
        val list = adapter?.getSkillsList() as? MutableList<SkillsPassportCredentialDataModel>
        if (list != null && list.isNotEmpty() && list[list.size - 1].type == "progress") {
            list.removeAt(list.size - 1)
            adapter?.notifyItemRemoved(list.size)
        }
        adapter?.resetLoading()
        showMessage(getString(R.string.some_thing_wrong_message))
    }

    /**
     * Required by SkillsListView; the user comes from the host activity instead.
     */
    override fun showUser(user: User?) {
        //do nothing
    }

    /**
     * Implemented by the hosting activity, which supplies the data this screen needs; its getters
     * are read once in onCreateView.
     */
    interface SkillsListListener {
        fun closeActivity()
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getUserId(): Int
        fun getTotalSkills(): Int
    }

    /**
     * Holds the hosting activity from onCreateView onward; uses of context in this class read this
     * field and it is null before then.
     */
    private var context: Context? = null
    private var listener: SkillsListListener? = null

    /**
     * Views are bound before anything touches them, and the host data is read before the colors
     * and action bar, which depend on the user and organization. accentColor is assigned again
     * after the listener block, so the value kept comes from the organization's id, 0 when there
     * is none.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = requireActivity()
        val view: View = inflater.inflate(R.layout.fragment_skills_list, container, false)

        unbinder = ButterKnife.bind(this, view)

        // Without a listener, user and organization stay null and userId stays -1, so no adapter
        // is built and the empty state is shown.
        if (context is SkillsListListener) listener = context as SkillsListListener

        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            userId = it.getUserId()
            totalSkills = it.getTotalSkills()
            accentColor =
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0))
        }
        accentColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        organizationId = user?.organizationId ?: 0
        primaryColor = (Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                organizationId
            )
        ))
        showSkillLimit(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        setActionBar()

        return view
    }

    /**
     * A null selection is ignored.
     */
    override fun onSkillSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
        skillsPassportCredentialDataModel?.let { showSkillDetailsSheet(it) }
    }


    /**
     * Kept so shareSkill, openSkillInProfile and onDestroyView can dismiss the open sheet; each
     * tap replaces it with a new dialog.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Fills a new details sheet for one credential, hiding each row whose value is null, and shows
     * it.
     */
    private fun showSkillDetailsSheet(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.sp_skills_details_bottom_sheet, null)

        val skillImageContainer =
            view.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer =
            view.findViewById<ConstraintLayout>(R.id.pdf_container)
        val credentialUrl = skillsPassportCredentialDataModel.credential?.url
        if (credentialUrl != null) {
            // A mimetype containing "image", such as "image/png", selects the image preview; any
            // other type or a missing mimetype shows the document row.
            val isImage = skillsPassportCredentialDataModel.credential?.mimetype?.contains("image") == true

            if (isImage) {
                // inflate skill image view
                skillImageContainer.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                val cardCommonThumbnailAIVBlurImage =
                    view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val cardCommonThumbnailAIV =
                    view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)

                // The sharp image goes into the content view and a blurred copy of the same URL
                // into the view behind it.
                ImageUtil.getInstance().loadImage(
                    context,
                    credentialUrl,
                    cardCommonThumbnailAIV,
                    false,
                    user
                )
                ImageUtil.getInstance().loadBlurredImageWithFallback(
                    context,
                    credentialUrl,
                    cardCommonThumbnailAIVBlurImage,
                    user,
                    null as Drawable?
                )
                cardCommonThumbnailAIV.setOnClickListener {
                    openImagePreview(skillsPassportCredentialDataModel, cardCommonThumbnailAIV)
                }
            } else {
                skillImageContainer.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE

                val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                // With no filename the layout's own text stays in place.
                if (skillsPassportCredentialDataModel.credential != null && skillsPassportCredentialDataModel.credential?.filename!=null) {
                    pdfName.text = skillsPassportCredentialDataModel.credential?.filename
                }
                val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)
                skillsPassportCredentialDataModel.credential?.let {
                    DataUtils.setFileSize(
                        context,
                        pdfSize,
                        it.size
                    )
                }

                pdfContainer.setOnClickListener {
                    openCredentialUrl(skillsPassportCredentialDataModel, pdfContainer)
                }


            }
        } else {
            // without a credential url there is neither a pdf nor an image, so hide both views
            skillImageContainer.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }
        val skillTitle = view.findViewById<AppCompatTextView>(R.id.name_label)
        // Only null hides the title; an empty name still leaves the view visible.
        if (null == skillsPassportCredentialDataModel.skillName) {
            skillTitle.visibility = View.GONE
        } else {
            skillTitle.text = skillsPassportCredentialDataModel.skillName
        }
        val skillDescription: AppCompatTextView = view.findViewById(R.id.description_label)
        if (null == skillsPassportCredentialDataModel.description) {
            skillDescription.visibility = View.GONE
        } else {
            skillDescription.text = skillsPassportCredentialDataModel.description
        }

        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue: AppCompatTextView = view.findViewById(R.id.level_value)

        // A null level hides the whole row. Otherwise the level is lowercased with the default
        // locale and matched against the three labels; e.g. "ADVANCED" matches a label "Advanced".
        // A match shows the organization's label for that level and a tinted icon at the end; a
        // non-null level with no match keeps the row visible and clears the icon.
        if (null == skillsPassportCredentialDataModel.level) {
            levelLabel.visibility = View.GONE
            levelValue.visibility = View.GONE
            levelColon.visibility = View.GONE
            levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else if (mBeginnerRadioStr.lowercase(Locale.getDefault()) == skillsPassportCredentialDataModel.level?.lowercase(Locale.getDefault())) {
            levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)
            mDrawableSkillBeginner.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)),
                PorterDuff.Mode.SRC_IN
            )
            levelValue.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                mDrawableSkillBeginner,
                null
            )
        } else if (mIntermediateRadioStr.lowercase(Locale.getDefault()) == skillsPassportCredentialDataModel.level?.lowercase(Locale.getDefault())) {
            levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)
            mDrawableSkillIntermediate.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)),
                PorterDuff.Mode.SRC_IN
            )
            levelValue.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                mDrawableSkillIntermediate,
                null
            )
        } else if (mAdvancedRadioStr.lowercase(Locale.getDefault()) == skillsPassportCredentialDataModel.level?.lowercase(Locale.getDefault())) {
            levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
            mDrawableSkillAdvanced.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)),
                PorterDuff.Mode.SRC_IN
            )
            levelValue.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                mDrawableSkillAdvanced,
                null
            )
        } else {
            levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        val experienceLabel = view.findViewById<AppCompatTextView>(R.id.experience_label)
        val experienceColon = view.findViewById<AppCompatTextView>(R.id.experience_colon)
        val experienceValue: AppCompatTextView = view.findViewById(R.id.experience_value)

        // A null experience hides the label, colon and value together.
        if (null == skillsPassportCredentialDataModel.experience) {
            experienceLabel.visibility = View.GONE
            experienceValue.visibility = View.GONE
            experienceColon.visibility = View.GONE
        } else {
            experienceValue.text = skillsPassportCredentialDataModel.experience
        }

        val issueDateLabel = view.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = view.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue: AppCompatTextView = view.findViewById(R.id.issue_date_value)

        val createdAt = skillsPassportCredentialDataModel.createdAt
        // A null creation date hides the issue date row; otherwise it is parsed with the given
        // pattern and shown as a display date.
        if (null == createdAt) {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        } else {
            issueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(createdAt, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
        }

        val shareSkillButton = view.findViewById<AppCompatButton>(R.id.btn_share_skill)
        shareSkillButton.setOnClickListener {
            shareSkill(skillsPassportCredentialDataModel, shareSkillButton)
        }

        // The share button is first shown only to the owner, and the identifier check below may
        // then hide it.
        shareSkillButton.visibility = if (user != null && userId == user?.id) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // An identifier is needed to share, so a null or empty identifier hides the button, while
        // a present one keeps the visibility chosen above, e.g. a non-owner stays hidden even with
        // an identifier.
        if (skillsPassportCredentialDataModel.identifier == null) {
            shareSkillButton.visibility = View.GONE
        } else {
            shareSkillButton.visibility =
                if (skillsPassportCredentialDataModel.identifier!!.isNotEmpty()) shareSkillButton.visibility else View.GONE
        }

        // Tinted with accentColor so the button follows the organization's color.
        shareSkillButton.background = DrawableUtil.tintDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.button_common_solid_rounded_corner),
            accentColor
        )
        shareSkillButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        val editButton: MaterialButton =
            view.findViewById(R.id.btn_edit)

        // Verified credentials can never be edited here; others only by the owner of the list.
        editButton.visibility = when {
            skillsPassportCredentialDataModel.verified -> View.GONE
            user != null && userId == user?.id -> View.VISIBLE
            else -> View.GONE
        }

        editButton.setOnClickListener {
            openSkillInProfile(skillsPassportCredentialDataModel, editButton)
        }

        // The background of the sheet's design_bottom_sheet frame is replaced with a
        // rounded-corner drawable before showing it.
        bottomSheet = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheet!!.setContentView(view)
        bottomSheet!!.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        bottomSheet!!.show()
    }

    /**
     * Opens the credential URL in the app's browser helper, themed with the user's organization or
     * 0.
     */
    private fun openCredentialUrl(
        skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel,
        pdfContainer: ConstraintLayout
    ) {
        BrowserNavigator.openBrowser(
            context,
            skillsPassportCredentialDataModel.credential?.url,
            "",
            true,
            user?.organizationId ?: 0
        )

    }

    /**
     * Opens the credential image in the image viewer.
     */
    private fun openImagePreview(
        skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel,
        cardCommonThumbnailAIV: AppCompatImageView?
    ) {
        BaseNavigator.navigateToImageViewer(
            context,
            skillsPassportCredentialDataModel.credential?.url, "", null, false, false
        )
    }

    /**
     * The sheet is dismissed first; sharing happens only when the credential has an identifier,
     * and the user's homepage may be null.
     */
    private fun shareSkill(
        skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel,
        shareSkillButton: AppCompatButton?
    ) {
        bottomSheet?.dismiss()
        val homePage = user?.organizationHomePage
        skillsPassportCredentialDataModel.identifier?.let {
            PresentationUtility.shareBadge(
                context,
                homePage,
                it,
                user
            )
        }
    }


    /**
     * Dismisses the sheet and opens the add-skill screen with this credential, which the edit flow
     * uses.
     */
    private fun openSkillInProfile(
        skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel,
        materialButton: MaterialButton?
    ) {
        bottomSheet?.dismiss()
        ProfileNavigator.openAddSkills(context, skillsPassportCredentialDataModel)
    }

    /**
     * Sets the empty-state icon and texts and the owner-only add button, then builds the list; it
     * must run after the host data is read in onCreateView.
     */
    private fun setupViews() {
        mEmptyResultIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_skills_icon
            )
        )
        mTvEmptyResultTitle.text = mStringNoSkillsEmptyMSG
        mTvEmptyResultMessage.text = mStringSkillListEmptyMSG
        mAddTV.visibility = if (user != null && userId == user?.id) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setupRecyclerView()
    }

    /**
     * Order matters: the component injects the presenter and the EventBus, the presenter is
     * attached, and only then are views and the adapter set up. Pulling to refresh offline shows
     * the snackbar and stops the spinner at once instead of requesting.
     */
    private fun initialize() {
        val skillsListComponent = getComponent(SkillsListComponent::class.java)
        skillsListComponent.inject(this)
        mSkillsListPresenter.attachView(this)
        setupViews()
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showSnackBar()
                stopRefreshing()
            } else {
                reload()
            }
        }
    }

    /**
     * Themes the header, back arrow, title and add button with the organization's header text
     * color; the title ends up showing totalSkills in parentheses. Any failure is only logged, and
     * only when the flag is on.
     */
    private fun setActionBar() {
        try {
            ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
            ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
            var backdrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
            backdrawable = DrawableUtil.tintDrawable(backdrawable, ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
            mCancelIV.setImageDrawable(backdrawable)
            mScreenTitle.text = mStringSkillsTitle
            mScreenTitle.setTextColor(
                ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0)
            )
            mAddTV.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    context, null, user?.organizationId ?: 0
                )
            )
            mScreenTitle.text = "$mStringSkillsTitle ($totalSkills)"
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in setActionBar : %s ",
                e.message
            )
        }
    }


    /**
     * An adapter is built only when both user and organization are known; otherwise the list has
     * no adapter, no load-more listener is attached, and every response ends in the empty state.
     */
    private fun setupRecyclerView() {
        mSkillsListRv.layoutManager = LinearLayoutManager(context)
        if (null == user || organization == null) {
            adapter = null
        } else {
            adapter = SkillsListAdapter(
                requireContext(), mSkillsListRv,  user!!,
                organization!!, ArrayList(), this
            )
        }
        adapter?.let {
            adapter?.setLoadMoreListener(loadMoreListener)
        }
        mSkillsListRv.adapter = adapter
    }


}
