/*
 * Shows a paged list of one owner's badge credentials and opens a bottom sheet with the details of
 * a tapped badge. onCreateView reads the viewer, organization, owner id and badge total from the
 * host activity. onActivityCreated then injects the presenters, builds the adapter (which needs
 * that user and organization) and starts the first load. Each page request goes to
 * SkillsListPresenter with the offset loadedCount, and the presenter answers through the
 * SkillsListView callbacks. showSkillCredential removes the temporary "progress" row, clears the
 * list when a reset is pending, appends the page and updates the paging state. A
 * SkillsPassportEvent with status "Success" posted on the EventBus reloads the list from the first
 * page.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.content.Context
import android.graphics.Color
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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.BadgeListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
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
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as the presenter's view and as the adapter's click listener. The paging state lives in
 * loadedCount, needsReset and hasMoreItems, and every load path goes through loadBadges.
 */
class BadgeListFragment : LoadDataFragment(), SkillsListView,
    BadgeListAdapter.BadgeListAdapterListener {

    companion object {
        fun newInstance(): BadgeListFragment {
            return BadgeListFragment()
        }
    }

    /**
     * Set to the host activity in onCreateView and passed to the utility and navigator calls; it
     * is null until then.
     */
    private var context: Context? = null
    /**
     * Non-null only when the host activity implements BadgeListListener. Without it, user,
     * organization and ownerId keep their defaults, so no adapter is created and loadBadges shows
     * the empty state.
     */
    private var listener: BadgeListListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The organization's primary color, parsed in onCreateView. It tints the skill chips, the
     * share button and the eligibility dialog.
     */
    private var themeColor = 0
    private var accentColor = 0
    /**
     * The viewer's organization id, or 0 when no user was supplied.
     */
    private var organizationId: Int = 0

    private var adapter: BadgeListAdapter? = null
    /**
     * When true, the next showSkillCredential clears the adapter before appending. reloadBadges
     * sets it and showSkillCredential always clears it.
     */
    private var needsReset = false
    /**
     * Number of badges received since the last reset, sent as the offset of the next page request.
     */
    private var loadedCount: Int = 0
    /**
     * The one details sheet currently shown. Every sheet button dismisses it before acting, and
     * onDestroyView dismisses it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Skills of the badge whose sheet is being built, read by addSkillChips.
     */
    private var topics: ArrayList<Topic>? = null
    /**
     * The owner as returned by the presenter through showUser; its name prefixes the eligibility
     * message.
     */
    private var targetUser: User? = null

    /**
     * Becomes false once a page returns fewer than pageSize items, which stops further load-more
     * requests.
     */
    private var hasMoreItems = true
    private val pageSize = 10
    /**
     * Id of the user whose badges are listed, -1 until the host supplies it. loadBadges treats any
     * value of 0 or less as "nothing to load".
     */
    private var ownerId: Int = -1
    /**
     * Total supplied by the host, shown in the title until the first server response replaces it.
     */
    private var totalBadges: Int = -1


    /**
     * Registered on the adapter in setupRecycler. While more pages remain, it appends a
     * placeholder row of type "progress" and requests the next page. showSkillCredential or
     * showServerError later removes that row.
     */
    private val loadMoreListener = object : OnLoadMoreSkillsListListener {
        override fun onLoadMore() {
            if (hasMoreItems) {
                // Append a progress row while the next page loads
                val badgeList = adapter?.badgeList as MutableList<SkillsPassportCredentialDataModel>
                badgeList.add(SkillsPassportCredentialDataModel().apply {
                    this.type = "progress"
                })
                // Posting delays the insert notification until the RecyclerView's current scroll
                // or layout pass ends. RecyclerView throws an IllegalStateException when its
                // adapter is notified during such a pass.
                mBadgeListRv.post {
                    adapter?.notifyItemInserted(badgeList.size - 1)
                }
                loadBadges()
            }
        }
    }

    /**
     * Requests pageSize "badge" credentials starting at loadedCount. For example, with 20 already
     * loaded the request asks for 10 items from offset 20. No request is made for ownerId 0 or -1.
     */
    private fun loadBadges(){
        if (ownerId > 0)
            mSkillsListPresenter.loadCredentials(ownerId, "badge", pageSize, loadedCount)
        else
            showEmptyState()
    }
    /**
     * Hides the empty-state views and shows the list, which is used when the adapter holds at
     * least one row.
     */
    private fun showContent() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE

        mBadgeListRv.visibility = View.VISIBLE
    }

    /**
     * Also called by the presenter through SkillsListView, and by loadBadges when there is no
     * owner.
     */
    override fun showEmptyState() {
        mBadgeListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the chip group from topics. Each chip shows topicLabel when it is non-empty and
     * label otherwise; for example, topicLabel "" with label "Design" shows "Design". Each chip's
     * id and tag are its index in the list, and the colors are applied only when context is set.
     */
    private fun addSkillChips(mChipGroup: ChipGroup) {
        topics?.let { topicList ->
            mChipGroup.removeAllViews()
            var i = 0

            for (topic in topicList) {
                val chip = Chip(mChipGroup.context)
                chip.text = if (topic.topicLabel?.isNotEmpty() == true) {
                    topic.topicLabel
                } else {
                    topic.label
                }

                context?.let {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(
                        themeColor,
                        mThemeDefaultPrimaryColor
                    )

                    chip.setTextColor(
                        CompatUtils.createColorStateList(
                            mColorWhite,
                            mPrimaryTextColor
                        )
                    )

                    chip.chipStrokeColor =
                        CompatUtils.createColorStateList(themeColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1f
                chip.id = i
                chip.tag = i
                mChipGroup.addView(chip)
                i++
            }
        }
    }
    /**
     * The views below are bound by ButterKnife in onCreateView. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.empty_view_title)
    lateinit var mTvEmptyResultTitle: AppCompatTextView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView


    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView


    @BindView(R.id.skills_rv)
    lateinit var mBadgeListRv: RecyclerView

    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout


    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout


    /**
     * The string resources are bound in the same ButterKnife.bind call as the views.
     */
    @BindString(R.string.badge_list_empty)
    lateinit var mStringBadgeListEmptyMSG: String

    @BindString(R.string.no_badges_label)
    lateinit var mStringNoBadgesEmptyMSG: String

    @BindString(R.string.pathway_badges)
    lateinit var mStringBadgesTitle: String

    @BindString(R.string.screen_label_journey)
    lateinit var mStringJourneyLabel: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mStringPathwayLabel: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField var mThemeDefaultPrimaryColor : Int = 0

    @BindColor(R.color.border_color)
    @JvmField var mColorChipStroke : Int = 0

    @BindColor(R.color.white)
    @JvmField var mColorWhite : Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField var mPrimaryTextColor : Int = 0

    /**
     * Injected in initComponents through SkillsListComponent, so none of these may be used before
     * onActivityCreated.
     */
    @Inject lateinit var mSkillsListPresenter: SkillsListPresenter
    @Inject lateinit var mShareBadgePresenter: ShareBadgePresenter
    /**
     * Registered in onStart and unregistered in onDestroyView. The isInitialized checks cover
     * calls made before injection has run.
     */
    @Inject lateinit var mEventBus: EventBus

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null

    /**
     * Colors the header, back arrow, title and Add text from the viewer's organization id (0 when
     * there is no user). Any exception is logged only when EdDataConstant.enableFlag is set, which
     * leaves the header partly styled.
     */
    private fun setupActionBar() {
        try {
            ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
            //Setup Header layout
            ActionBarUtil.setHeaderBackground(
                context,
                mHeaderLayoutContainer,
                null, user?.organizationId ?: 0
            )
            // The back arrow drawable is tinted to the header text color so it stays visible on
            // the organization's header background.
            val backArrow: Drawable? =
                requireContext().let { AppCompatResources.getDrawable(it, R.drawable.back_arrow) }
            //Create Modified Drawable
            val tintedBackArrow: Drawable? =
                DrawableUtil.tintDrawable(backArrow, ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
            mCancelIV.setImageDrawable(tintedBackArrow)

            mScreenTitle.text = mStringBadgesTitle
            mScreenTitle.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    context,
                    null,
                    user?.organizationId ?: 0
                )
            )

            mAddTV.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    context,
                    null,
                    user?.organizationId ?: 0
                )
            )

            // The final title carries the host's count, such as "(-1)" when no host listener was
            // found. showSkillCredential later replaces it with the server total.
            val title ="$mStringBadgesTitle ($totalBadges)"
            mScreenTitle.text = title

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setActionBar : %s ", e.message)
            }
        }
    }

    /**
     * Sets the empty-state icon and texts and shows Add only when the viewer is looking at their
     * own badges, then creates the list adapter.
     */
    private fun bindHeader(){
        mEmptyResultIcon.setImageDrawable(requireContext().let {
            ContextCompat.getDrawable(
                it,
                R.drawable.ic_badge_icon
            )
        })
        mTvEmptyResultTitle.text = mStringNoBadgesEmptyMSG
        mTvEmptyResultMessage.text = mStringBadgeListEmptyMSG
        if(user != null && ownerId == user?.id) {
            mAddTV.visibility = View.VISIBLE
        }else{
            mAddTV.visibility = View.GONE
        }
        setupRecycler()
    }

    /**
     * Inflates a new details sheet for each tap and fills it section by section, hiding a section
     * whose source field is null. The sheet buttons act on this badge through the closures below,
     * and each one dismisses the sheet first.
     */
    private fun showBadgeDetails(badge: SkillsPassportCredentialDataModel) {

        var sheetView: View? = null
        val mInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        sheetView = mInflater.inflate(
            R.layout.sp_badge_details_bottom_sheet,
            null
        )

        val badgeImage = sheetView.findViewById<AppCompatImageView>(R.id.badge_image)
        val pdfContainer = sheetView.findViewById<ConstraintLayout>(R.id.pdf_container)
        // A credential with a url is shown either as an image or as a file box. A mimetype
        // containing "image" (for example "image/png") shows the picture, and tapping it opens the
        // image viewer. Any other type shows the file name and size, and tapping opens the url in
        // a browser.
        if (badge.credential?.url != null) {
            if (badge.credential?.mimetype != null && badge.credential?.mimetype!!.contains("image")) {
                badgeImage.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                val url = PresentationUtility.ensureHttpsPrefix(badge.credential?.url)
                ImageUtil.getInstance().loadImage(context, url, badgeImage, false, user)
                badgeImage.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(
                        context,
                        url,
                        "",
                        null,
                        false,
                        false
                    )
                }
            } else {
                // show file view
                badgeImage.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE
                val pdfName = sheetView.findViewById<AppCompatTextView>(R.id.pdf_name)
                if (badge.credential?.filename != null) {
                    pdfName.text = badge.credential?.filename
                }
                val pdfSize = sheetView.findViewById<AppCompatTextView>(R.id.pdf_size)
                if (badge.credential != null) {
                    DataUtils.setFileSize(context, pdfSize, badge.credential!!.size)
                }

                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(
                        context,
                        badge.credential?.url,
                        "",
                        true,
                        user?.organizationId ?: 0
                    )
                }
            }
        } else {
            badgeImage.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }

        val verifiedLabel = sheetView.findViewById<AppCompatTextView>(R.id.verified_label)
        if (badge.verified)
            verifiedLabel.visibility = View.VISIBLE
        else
            verifiedLabel.visibility = View.GONE

        val nameLabel = sheetView.findViewById<AppCompatTextView>(R.id.name_label)
        if (badge.badgeName == null) {
            nameLabel.visibility = View.GONE
        } else {
            nameLabel.text = badge.badgeName
            nameLabel.visibility = View.VISIBLE
        }

        val pathwayLabel = sheetView.findViewById<AppCompatTextView>(R.id.pathway_label)
        val pathwayColon = sheetView.findViewById<AppCompatTextView>(R.id.pathway_colon)
        val pathwayValue = sheetView.findViewById<AppCompatTextView>(R.id.pathway_value)

        // The pathway rows start hidden and appear only for a journey or pack card, which also
        // hides the description.
        pathwayLabel.visibility = View.GONE
        pathwayColon.visibility = View.GONE
        pathwayValue.visibility = View.GONE

        val descriptionLabel = sheetView.findViewById<AppCompatTextView>(R.id.description_label)
        if (badge.description == null) {
            descriptionLabel.visibility = View.GONE
        } else {
            descriptionLabel.text = badge.description
            descriptionLabel.visibility = View.VISIBLE
        }

        val card = badge.card
        if (card != null) {
            // The card type is compared ignoring case, so "Journey" and "JOURNEY" both select the
            // journey label.
            if ("journey".equals(card.cardType, ignoreCase = true)) {
                descriptionLabel.visibility = View.GONE
                pathwayLabel.text = mStringJourneyLabel
                pathwayValue.text = card.title

                pathwayLabel.visibility = View.VISIBLE
                pathwayColon.visibility = View.VISIBLE

                pathwayValue.visibility = View.VISIBLE
            } else if ("pack".equals(card.cardType, ignoreCase = true)) {
                descriptionLabel.visibility = View.GONE
                pathwayLabel.text = mStringPathwayLabel
                pathwayValue.text = card.title
                pathwayLabel.visibility = View.VISIBLE
                pathwayColon.visibility = View.VISIBLE
                pathwayValue.visibility = View.VISIBLE
            }
        }

        val providerLabel = sheetView.findViewById<AppCompatTextView>(R.id.provider_label)
        val providerColon = sheetView.findViewById<AppCompatTextView>(R.id.provider_colon)
        val providerValue = sheetView.findViewById<AppCompatTextView>(R.id.provider_value)

        // When an issuer exists, only the text is set and the rows keep the visibility they have
        // in the layout.
        if (badge.issuer == null) {
            providerLabel.visibility = View.GONE
            providerValue.visibility = View.GONE
            providerColon.visibility = View.GONE
        } else providerValue.text = badge.issuer

        val badgeIdLabel = sheetView.findViewById<AppCompatTextView>(R.id.badge_id_label)
        val badgeIdColon = sheetView.findViewById<AppCompatTextView>(R.id.badge_id_colon)
        val badgeIdValue = sheetView.findViewById<AppCompatTextView>(R.id.badge_id_value)

        if (badge.badgeId == null) {
            badgeIdLabel.visibility = View.GONE
            badgeIdColon.visibility = View.GONE
            badgeIdValue.visibility = View.GONE
        } else {
            badgeIdLabel.visibility = View.VISIBLE
            badgeIdColon.visibility = View.VISIBLE
            badgeIdValue.visibility = View.VISIBLE
            badgeIdValue.text = badge.badgeId
        }

        val levelLabel = sheetView.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = sheetView.findViewById<AppCompatTextView>(R.id.level_colon)

        val levelValue = sheetView.findViewById<AppCompatTextView>(R.id.level_value)
        if (badge.level != null) {
            // The level is matched case-insensitively against the three radio labels and shown as
            // the organization's custom label. A level matching none of them leaves levelValue
            // with its layout text while its rows stay visible.
            when (badge.level!!.lowercase(Locale.getDefault())) {
                mBeginnerRadioStr.lowercase(Locale.getDefault()) ->
                    levelValue.text =
                        OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)


                mIntermediateRadioStr.lowercase(Locale.getDefault()) ->
                    levelValue.text =
                        OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)

                mAdvancedRadioStr.lowercase(Locale.getDefault()) ->
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
            }
        } else {
            levelLabel.visibility = View.GONE
            levelValue.visibility = View.GONE
            levelColon.visibility = View.GONE
        }


        val issueDateLabel = sheetView.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = sheetView.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = sheetView.findViewById<AppCompatTextView>(R.id.issue_date_value)

        if (badge.issueDate == null) {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        } else {
            issueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(
                badge.issueDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }

        // Reset for every sheet so the chips show only this badge's skills.
        topics = ArrayList()
        val skillsLabel =
            sheetView.findViewById<AppCompatTextView>(R.id.skills_label)
        val skillsChip = sheetView.findViewById<ChipGroup>(R.id.skills_chip)
        if (badge.skills == null) {
            skillsChip.visibility = View.GONE
            skillsLabel.visibility = View.GONE
        } else {
            if (badge.skills!!.isNotEmpty()) {
                topics = badge.skills as ArrayList<Topic>
                addSkillChips(skillsChip)

            } else {
                skillsChip.visibility = View.GONE
                skillsLabel.visibility = View.GONE
            }
        }

        val viewPathWayBtn = sheetView.findViewById<MaterialButton>(R.id.btn_view_pathway)

        if (card == null) {
            viewPathWayBtn.visibility = View.GONE
        } else {
            // The button reads the journey label or the pathway label by card type, and has no
            // text for any other type. It is visible only when the card id is non-empty.
            viewPathWayBtn.text = if ("journey".equals(
                    card.cardType,
                    ignoreCase = true
                )
            ) requireContext().resources.getString(
                R.string.sp_view_journey_label
            ) else if ("pack".equals(card.cardType, ignoreCase = true)) requireContext().resources.getString(
                R.string.sp_view_pathway_label
            ) else null


            if (card.id.isNotEmpty()) {
                viewPathWayBtn.visibility = View.VISIBLE
            } else viewPathWayBtn.visibility = View.GONE
        }
        // Fetches the owner; the presenter delivers it to showUser, which fills targetUser. If the
        // eligibility button is tapped before that arrives, the messages without a name are used.
        mSkillsListPresenter.loadUser(
            ownerId,
            true
        )

        val viewClcBtn = sheetView.findViewById<MaterialButton>(R.id.btn_view_clc)
        if (badge.clc == null) {
            viewClcBtn.visibility = View.GONE
        } else
            viewClcBtn.visibility = View.VISIBLE

        // The name is firstName, else lastName, else name, else "". When targetScore is above 0
        // and both dates are present, the message is formatted with the score and the dates; with
        // a positive score and a missing date it uses the score alone; with a score of 0 or less
        // it is a fixed text. Each variant is prefixed with the name when targetUser is known. For
        // example, score 5, both dates set and first name present gives the name, a space, then
        // user_badge_message filled with 5 and the two dates.
        viewClcBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            val clcModel = badge.clc
            if (clcModel != null) {
                var userName: String? = null
                var badgeMSG: String? = null
                if (targetUser != null) {
                    userName = if(targetUser!!.firstName != null) {
                        targetUser!!.firstName
                    }else if(targetUser!!.lastName != null) {
                        targetUser!!.lastName
                    }else if(targetUser!!.name != null) {
                        targetUser!!.name
                    }else{
                        ""
                    }
                }
                if (clcModel.targetScore > 0) {

                    if (clcModel.fromDate != null && clcModel.toDate != null) {
                        if (targetUser != null) {
                            badgeMSG = userName + " " + String.format(
                                        requireContext().resources.getString(R.string.user_badge_message), clcModel.targetScore, clcModel.fromDate, clcModel.toDate
                            )
                        }else{
                            badgeMSG = String.format(
                                requireContext().resources.getString(R.string.clc_badge_message), clcModel.targetScore, clcModel.fromDate, clcModel.toDate
                            )
                        }
                    } else {
                        if (targetUser != null) {
                            badgeMSG = userName + " " + String.format(
                                        requireContext().resources.getString(R.string.user_badge_message2), clcModel.targetScore
                            )
                        }else{
                            badgeMSG = String.format(
                                requireContext().resources.getString(R.string.clc_badge_message2), clcModel.targetScore
                            )
                        }
                    }

                } else {
                    if (targetUser != null) {
                        badgeMSG = userName + " " +
                                requireContext().resources.getString(R.string.user_badge_message3)
                    }else{
                        badgeMSG = requireContext().resources.getString(R.string.clc_badge_message3)
                    }
                }
                DialogBuilderUtil.showFspEligibleDialog(
                    context,
                    clcModel.name,
                    badgeMSG,
                    badge.credential,
                    themeColor
                ) {
                    it.dismiss()
                }
            }
        }

        // Asks the presenter to open the card, and the presenter answers through showCardDetails.
        viewPathWayBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            if (card != null) {
                if (card.id.length > 0)
                    mSkillsListPresenter.openCard(card, ownerId)
            }
        }

        // Shown only for a non-empty badgeUrl; the click handler checks the url again before
        // opening the browser.
        val viewBadgeBtn = sheetView.findViewById<MaterialButton>(R.id.btn_view_badge)
        if (badge.badgeUrl == null) {
            viewBadgeBtn.visibility = View.GONE
        } else {
            if(badge.badgeUrl!!.isNotEmpty()) {
                viewBadgeBtn.visibility = View.VISIBLE
            }else {
                viewBadgeBtn.visibility = View.GONE
            }
        }
        viewBadgeBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            if (badge.badgeUrl != null && badge.badgeUrl!!.isNotEmpty()) {
                BrowserNavigator.openBrowser(
                    context,
                    badge.badgeUrl,
                    "",
                    false,
                    user?.organizationId ?: 0
                )
            }
        }

        val shareBtn = sheetView.findViewById<AppCompatButton>(R.id.btn_share_badge)

        // Shares by identifier when it is non-empty and falls back to id otherwise. The share is
        // both recorded through the presenter and handed to the share UI.
        shareBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()

             val homePage= user?.organizationHomePage
            if(badge.identifier != null && badge.identifier!!.isNotEmpty()) {
                mShareBadgePresenter.shareBadge(badge.card, badge.identifier.toString())
                PresentationUtility.shareBadge(context, homePage, badge.identifier.toString(), user)
            }else if(badge.id != null){
                mShareBadgePresenter.shareBadge(badge.card, badge.id.toString())
                PresentationUtility.shareBadge(context, homePage, badge.id.toString(), user)

            }
        }
        // Visible for a non-empty identifier or an id whose Int value is above 0. The next check
        // hides it again unless the viewer owns these badges.
        if(badge.identifier != null && badge.identifier!!.isNotEmpty()) {
            shareBtn.visibility = View.VISIBLE
        }else if(badge.id != null) {
            if (badge.id!!.toInt() > 0) {
                shareBtn.visibility = View.VISIBLE
            }else{
                shareBtn.visibility = View.GONE
            }
        }else{
            shareBtn.visibility = View.GONE
        }
        if(user == null || ownerId != user?.id)
            shareBtn.visibility = View.GONE


        shareBtn.setBackground(
            DrawableUtil.tintDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.button_common_solid_rounded_corner
                ),
                themeColor
            )
        )
        shareBtn.setTextColor(requireContext().let { ContextCompat.getColor(it, R.color.white) })

        // Verified badges never offer Edit, and unverified ones offer it only to the owner. Edit
        // opens the add-badge screen filled with this badge.
        if (badge.verified) {
            val editBtn = sheetView.findViewById<MaterialButton>(R.id.btn_edit)
            editBtn.visibility = View.GONE
        } else {
            val editBtn = sheetView.findViewById<MaterialButton>(R.id.btn_edit)
            if(user != null && ownerId == user?.id)
                editBtn.visibility = View.VISIBLE
            else
                editBtn.visibility = View.GONE

            editBtn.setOnClickListener {
                bottomSheetDialog?.dismiss()
                ProfileNavigator.openAddBadge(context, badge)
            }
        }


        // The field always points to the newest sheet, so the button closures dismiss the sheet
        // that is showing.
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheetDialog!!.setContentView(sheetView)

        // The design_bottom_sheet frame belongs to the container BottomSheetDialog builds in
        // setContentView, so it can only be styled after that call.
        bottomSheetDialog!!.window?.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        bottomSheetDialog!!.show()
    }

    /**
     * Injection must come first because attachView and the refresh handler use the injected
     * presenter. Pull-to-refresh shows a snackbar and stops the spinner when offline, and reloads
     * from the first page otherwise.
     */
    private fun initComponents() {

        getComponent(
            SkillsListComponent::class.java
        ).inject(this)

        mSkillsListPresenter.attachView(this)

        bindHeader()

        var color: String = PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(color))
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoNetworkSnackBar()
                stopRefreshing()
            } else {
                reloadBadges()
            }
        }
    }

    /**
     * The adapter is created only when both user and organization are set, and it starts with an
     * empty list. If it is not created, every adapter?. call in this class does nothing.
     */
    private fun setupRecycler() {
        mBadgeListRv.setLayoutManager(LinearLayoutManager(context))

        adapter = user?.let {
            organization?.let { org ->
                BadgeListAdapter(
                    requireContext(),
                    mBadgeListRv,
                    it,
                    org,
                    ArrayList(),
                    this
                )
            }
        }
        adapter?.let {
            it.setLoadMoreListener(loadMoreListener)
            mBadgeListRv.setAdapter(it)
        }
    }

    /**
     * Turns off the pull-to-refresh spinner, and only when it is currently running.
     */
    fun stopRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.setRefreshing(false)
        }
    }

    /**
     * Starts again from offset 0. The old rows stay on screen until the first page arrives,
     * because they are cleared only then through needsReset.
     */
    fun reloadBadges(){
        loadedCount = 0
        needsReset = true
        hasMoreItems = true
        loadBadges()
    }
    /**
     * Presenter callback after openCard. A null card is ignored, and isCardLoaded is not read.
     */
    override fun showCardDetails(card: Card?, isCardLoaded: Boolean) {
        if (card != null) {
            CardNavigator.navigateToCard(
                context,
                card,
                "from_pathway_badge_list",
                user, null, sessionManagerService
            )
        }
    }

    /**
     * Adapter callback for a tapped row; a null badge opens nothing.
     */
    override fun onBadgeClick(badge: SkillsPassportCredentialDataModel?) {
        badge?.let {
            showBadgeDetails(
                it
            )
        }
    }

    /**
     * Takes the title from the server total, removes the trailing progress row on later pages,
     * clears the list when a reset is pending, then appends the page. For example, with
     * loadedCount 10, a page of 10 gives 20 with hasMoreItems true, and a page of 4 gives 14 with
     * hasMoreItems false. An empty page leaves loadedCount and hasMoreItems unchanged.
     */
    override fun showSkillCredential(skillsListmodel: SkillsPassportCredentialModel?) {
        val title = "$mStringBadgesTitle (${(skillsListmodel?.totalBadges)})"
        mScreenTitle.text = title
        var items: List<SkillsPassportCredentialDataModel> =  skillsListmodel?.badges?: ArrayList()
        // loadedCount is 0 for a first page, which never has a progress row before it.
        if (loadedCount > 0) {
            // Drop the trailing progress row added by the load-more listener
            val badgeList = adapter?.badgeList as ArrayList<SkillsPassportCredentialDataModel>
            if (badgeList.size > 0) {
                val dataModel = badgeList[badgeList.size - 1]
                if (dataModel.type != null && dataModel.type.equals("progress")) {
                    badgeList.removeAt(badgeList.size - 1)
                    adapter?.notifyItemRemoved(badgeList.size)
                }
            }
        }
        // Clearing happens before the append, so a reload replaces the list rather than adding to
        // it. With an empty response the list ends empty.
        if (needsReset) {
            adapter?.clearBadges()
        }
        if (!items.isEmpty()) {
            adapter?.appendBadges(items)
            needsReset = false
            stopRefreshing()
            loadedCount = loadedCount + items.size
            hasMoreItems = items.size >= pageSize
            adapter?.resetLoading()
        }
        stopRefreshing()
        // Content versus empty state is decided from the adapter's list after the append. An empty
        // later page therefore keeps the rows already shown.
        val datamodel = adapter?.badgeList as? ArrayList<SkillsPassportCredentialDataModel>
        if  (datamodel != null && datamodel.size >0)
        showContent()
        else
        showEmptyState()
        needsReset = false
    }

    private fun showNoNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout, context, user?.organizationId ?: 0)
    }


    /**
     * reloadBadges runs even when offline, so the request is still sent after the snackbar;
     * reloadBadges also sets needsReset itself.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkSnackBar()
        } else {
            needsReset=true
        }
        reloadBadges()
    }

    /**
     * Leaves the screen through the host activity; nothing happens when there is no host listener.
     */
    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        listener?.closeActivity()
    }

    /**
     * Opens the add-badge screen with no badge, for a new entry.
     */
    @OnClick(R.id.tv_add)
    fun onClickMoreButton() {
        ProfileNavigator.openAddBadge(context, null)
    }

    /**
     * Reads the host's data before setupActionBar, which depends on it. The user and owner id also
     * decide the visibility of Add and of the share and edit buttons.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        context = requireActivity()
        val rootView = inflater.inflate(
            R.layout.fragment_skills_list,
            container,
            false
        )
        unbinder = ButterKnife.bind(this, rootView)

        if (context is BadgeListListener) {
            listener = context as BadgeListListener
        }
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            sessionManagerService = it.getSessionManagerService()
            ownerId = it.getOwnerId()
            totalBadges = it.getTotalBadges()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.id ?: 0
                )
            )
        }

        // Replaces the value set in the listener block, so themeColor follows the organization id
        // (0 when there is no organization).
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                organization?.id ?: 0
            )
        )

        organizationId = if (user != null) user!!.organizationId else 0
        accentColor = Color.parseColor(organizationId.let {
            PresentationUtility.getOrgPrimaryColorString(
                context,
                it
            )
        })
        showSkillLimit(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(
            rootView,
            activity
        )
        setupActionBar()
        return rootView
    }

    /**
     * Dismisses any open sheet, unregisters from the EventBus, detaches the presenter, cancels any
     * share request and unbinds the views. A failure is logged only when the feature flag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        try {

            if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            mSkillsListPresenter.detachView()
            mShareBadgePresenter.cancelRequest()
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        } catch (e: Throwable) {
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in onDestroyView ==>> %s", e.message)
            }
        }
    }
    /**
     * greenrobot EventBus 2.x delivers to methods named onEventMainThread on the main thread. Only
     * a status of exactly "Success" reloads from the first page.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null) {
            //Check if request is successful or not
            if (skillsPassportEvent.status == "Success") {
                reloadBadges()

            }
        }
    }

    /**
     * Registration happens only once injection has set mEventBus and only if not already
     * registered, so repeated starts do not register twice.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> " + e.message)
        }
    }

    /**
     * Contract the host activity implements to supply the data this screen shows. Its values are
     * read once, in onCreateView.
     */
    interface BadgeListListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun closeActivity()
        fun getOwnerId(): Int
        fun getTotalBadges(): Int
    }

    /**
     * Removes the progress row if it is last, re-enables loading and shows a generic error.
     * loadedCount is unchanged, so the next load-more asks for the same offset.
     */
    override fun showServerError() {
        stopRefreshing()
        val badgeList = adapter?.badgeList as? MutableList<SkillsPassportCredentialDataModel>
        if (badgeList != null && badgeList.isNotEmpty() && badgeList[badgeList.size - 1].type == "progress") {
            badgeList.removeAt(badgeList.size - 1)
            adapter?.notifyItemRemoved(badgeList.size)
        }
        adapter?.resetLoading()
        showMessage(getString(R.string.some_thing_wrong_message))
    }

    /**
     * Stores the owner fetched by loadUser for the eligibility message.
     */
    override fun showUser(user: User?) {

        targetUser = user
    }
}
