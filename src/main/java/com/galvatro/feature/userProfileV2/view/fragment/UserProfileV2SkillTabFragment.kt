/*
 * Shows the skills passport tab of a user profile as a list of overview, skills, badges,
 * certificates and assessments sections, plus bottom-sheet detail views for a single credential.
 * onCreate reads the signed-in user, organization, session manager and target user id from the
 * host activity and decides whether the viewer is restricted to another user's public view.
 * onViewCreated injects dependencies and calls setupContent, which builds the adapter and asks the
 * presenter to load credentials. The presenter answers through the view callbacks, mainly
 * showSkillsPassport, which turns the loaded model into adapter sections with buildOverviewItems.
 * A successful SkillsPassportEvent and showUser both trigger another load, so the list is rebuilt
 * from a fresh model rather than patched in place.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UP2OverviewViewType
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfileV2SkillTabAdapterData
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.profileV5.view.fragment.AddSkillsPassportBottomSheetDialog
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.feature.userProfileV2.UserProfileSkillTabView
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2SkillTabPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2Listener
import com.galvatro.feature.userProfileV2.view.adapter.UP2SkillTabAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView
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

/**
 * Fragment that also serves as the presenter's view: by implementing UserProfileSkillTabView,
 * presenter results arrive in showSkillsPassport, showUser, showUserProfile, showCard and
 * showSkillError.
 */
class UserProfileV2SkillTabFragment : LoadDataFragment(), UserProfileSkillTabView {

    /**
     * Signed-in user taken from the host activity. Owner checks compare its id with userId, and
     * its dashboardInfo is the list that the visibility sheet edits and sends to updateProfile.
     */
    private var currentUser: User? = null
    /**
     * User whose passport is shown. newInstance sets it, onCreate replaces it with currentUser
     * when the view is not restricted, and showUserProfile can replace it later; its dashboardInfo
     * decides which sections a restricted viewer sees.
     */
    private var profileUser: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var sourceScreen: String? = null
    /**
     * Holds the host activity, assigned in onCreate. The detail sheets, dialogs and navigators all
     * read this field, so none of them can work before onCreate has run.
     */
    private var context: Context? = null
    /**
     * Created in setupRecyclerView and null before it, which is why every adapter call goes
     * through a safe call.
     */
    private var skillTabAdapter: UP2SkillTabAdapter? = null

    /**
     * Set only when the host activity implements UserProfileV2Listener; onCreate reads every piece
     * of starting state through it.
     */
    private var listener: UserProfileV2Listener? = null

    /**
     * Binding handle returned by ButterKnife in onCreateView and released in onDestroy.
     */
    private var unbinder: Unbinder? = null

    /**
     * Injected in onViewCreated; onStart and onDestroy check isInitialized before registering or
     * unregistering.
     */
    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mUserProfileV2SkillTabPresenter: UserProfileV2SkillTabPresenter
    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    /**
     * Main list of passport sections; it is shown or hidden opposite to mEmptyResultContainer.
     */
    @BindView(R.id.rv_userSkillOverviewV2_skillOverviewCollection)
    lateinit var mSkillOverviewRV : RecyclerView

    /**
     * Empty-state block shown to a restricted viewer when no section can be displayed.
     */
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    /**
     * Message placed in the empty state whenever a restricted viewer has nothing to see.
     */
    @BindString(R.string.public_profile_follow_empty_msg)
    lateinit var mPublicProfileFollowEmptyMsg: String

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindDrawable(R.drawable.ic_profile_empty_icon)
    lateinit var mEmptyPrivateIcon: Drawable

    /**
     * Visibility sheet currently open; kept in a field so the listener callbacks can dismiss it.
     */
    private var visibilityDialog: UserProfileV2VisiblityBottomSheetDialog? = null

    /**
     * Each detail sheet is kept in a field so buttons inside it can dismiss it before navigating
     * away; opening the sheet again replaces the field with a new dialog.
     */
    private var badgeDetailsDialog: BottomSheetDialog? = null
    private var skillDetailsDialog: BottomSheetDialog? = null
    private var certificateDetailsDialog: BottomSheetDialog? = null
    private var assessmentDetailsDialog: BottomSheetDialog? = null

    //Skill Tab Labels
    @BindString(R.string.overview_label)
    lateinit var mOverViewLabel: String

    @BindString(R.string.manager_dashboard_skill_passport_desc)
    lateinit var mOverViewDescLabel: String

    @BindString(R.string.learning_skills)
    lateinit var mSkillLabel: String

    @BindString(R.string.manager_dashboard_skills_description)
    lateinit var mSkillsDescLabel: String

    @BindString(R.string.assessment_label)
    lateinit var mAssessmentLabel: String

    @BindString(R.string.assessment_desc_label)
    lateinit var mAssessmentDescLabel: String

    @BindString(R.string.pathway_badges)
    lateinit var mBadgesLabel: String

    @BindString(R.string.manager_dashboard_badge_description)
    lateinit var mBadgeDescLabel: String

    @BindString(R.string.certificates_label)
    lateinit var mCertificatesLabel: String

    @BindString(R.string.manager_dashboard_certificate_description)
    lateinit var mCertDescLabel: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mStringPathwayLabel: String

    @BindString(R.string.screen_label_journey)
    lateinit var mStringJourneyLabel: String

    /**
     * Localized level names; the detail sheets compare them case-insensitively with the model's
     * level string to choose a level label.
     */
    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    /**
     * Level icons drawn at the end of the level value, used only in the skill detail sheet.
     */
    @BindDrawable(R.drawable.ic_skill_beginner)
    lateinit var mDrawableSkillBeginner: Drawable

    @BindDrawable(R.drawable.ic_skill_intermediate)
    lateinit var mDrawableSkillIntermediate: Drawable

    @BindDrawable(R.drawable.ic_skill_advanced)
    lateinit var mDrawableSkillAdvanced: Drawable

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    /**
     * True when the viewer looks at someone else's profile or the host's default tab forces it. In
     * that mode, sections whose dashboard entry is hidden are left out entirely instead of being
     * shown with a hidden flag.
     */
    private var isRestrictedView = false
    /**
     * Shared buffer for the credential's skill topics. Each detail sheet resets it and fills it
     * before calling renderTopicChips, which reads only this field.
     */
    private var topics : ArrayList<Topic>? = null
    /**
     * Organization primary color parsed in onCreate; it tints chips, share buttons and the
     * adapter.
     */
    private var accentColor : Int = 0
    /**
     * Target user id from the host activity, -1 until onCreate. For one's own profile it is
     * replaced with profileUser's id, or 0 when that is null, so the owner checks below compare
     * against the signed-in user.
     */
    private var userId = -1
    /**
     * Chooser sheet for adding passport items; kept so each choice can close it after navigating.
     */
    private var addSkillsPassportDialog: AddSkillsPassportBottomSheetDialog? = null


    /**
     * Receives taps from the list adapter and routes them to detail sheets, list screens or the
     * add chooser.
     */
    private val skillTabAdapterListener = object : UP2SkillTabAdapter.UP2SkillTabAdapterListener {
        // Opens the visibility sheet for the tapped section, prefilled with whether profileUser's
        // dashboard entry named by type is currently visible. Saving goes through
        // visibilityListener.
        override fun onSectionClick(type: String) {
            visibilityDialog = UserProfileV2VisiblityBottomSheetDialog(context, visibilityListener, PresentationUtility.isDashboardVisible(profileUser, type), type,organization)
            visibilityDialog?.showDialog()
        }

        // Taps that carry a null model are ignored; a non-null model opens the matching detail
        // sheet.
        override fun onSkillClick(model :SkillsPassportCredentialDataModel?){
            model?.let {
                showSkillDetails(it)
            }
        }
        override fun onBadgeClick(model :SkillsPassportCredentialDataModel?){
            model?.let {
                showBadgeDetails(it)
            }
        }
        override fun onCertificateClick(model :SkillsPassportCredentialDataModel?){
            model?.let {
                showCertificateDetails(it)
            }
        }
        override fun onAssignmentClick(model :SkillsPassportCredentialDataModel?){
            model?.let {
                showAssessmentDetails(it)
            }
        }
        // The view-all actions open the full list screens for profileUser, passing 0 and whether
        // the viewer is the same user as the profile. Nothing happens when profileUser is null.
        override fun onSkillsViewAllClick() {
            profileUser?.let {
                ProfileNavigator.openSkillsList(context, it.id, 0, EdDataUtility.isSameUser(currentUser, profileUser))
            }
        }

        override fun onBadgesViewAll() {
            profileUser?.let {
                ProfileNavigator.openBadgeList(context, it.id, 0, EdDataUtility.isSameUser(currentUser, profileUser))
            }
        }

        override fun onCertificatesViewAll() {
            profileUser?.let {
                ProfileNavigator.openCertificateList(context, it.id, 0, EdDataUtility.isSameUser(currentUser, profileUser))
            }
        }

        override fun onAssignmentsViewAll() {
            profileUser?.let {
                ProfileNavigator.openAssessmentList(context, it.id, 0, EdDataUtility.isSameUser(currentUser, profileUser))
            }
        }

        // Builds a new chooser each tap with the organization so it can offer the item kinds;
        // choices are handled by skillsPassportOptionsListener.
        override fun onClickAddSkillsPassport() {
            addSkillsPassportDialog = AddSkillsPassportBottomSheetDialog(context, organization, skillsPassportOptionsListener)
            addSkillsPassportDialog?.show()
        }
    }

    /**
     * Each choice opens the add screen with a null model, which creates a new entry, whereas the
     * edit buttons in the detail sheets pass the existing model. The chooser is dismissed after
     * navigating.
     */
    private val skillsPassportOptionsListener = object : AddSkillsPassportBottomSheetDialog.SkillPassportOptionsBottomSheetDialogListener {
        override fun onClickAddSkills() {
            ProfileNavigator.openAddSkills(context, null)
            addSkillsPassportDialog?.dismiss()
        }

        override fun onClickAddBadges() {
            ProfileNavigator.openAddBadge(context, null)
            addSkillsPassportDialog?.dismiss()
        }

        override fun onClickAddCertificates() {
            ProfileNavigator.openAddCertificate(context, null)
            addSkillsPassportDialog?.dismiss()
        }

        override fun onClickAddAssessments() {
            ProfileNavigator.openAddAssessment(context, null)
            addSkillsPassportDialog?.dismiss()
        }
    }

    /**
     * Does nothing when context is null. The adapter gets currentUser, organization,
     * isRestrictedView and accentColor at construction, so later changes to those fields do not
     * reach an adapter that already exists.
     */
    private fun setupRecyclerView() {
        context?.let {
            mSkillOverviewRV.layoutManager = WrapContentLinearLayoutManager(it)
            skillTabAdapter =  UP2SkillTabAdapter(it, currentUser, organization, isRestrictedView, accentColor)
            skillTabAdapter?.setListener(skillTabAdapterListener)
            mSkillOverviewRV.adapter = skillTabAdapter
        }
    }

    /**
     * Turns a loaded passport model into adapter sections in a fixed order: overview, skills,
     * badges, certificates, assessments. For a restricted viewer a section is left out when its
     * dashboard entry is hidden; an owner gets every section, carrying its visibility flag so the
     * adapter can show the current setting. A null item gives an empty list.
     */
    fun buildOverviewItems(item: SkillsPassportCredentialModel?): List<UserProfileV2SkillTabAdapterData> {
        val dataList = mutableListOf<UserProfileV2SkillTabAdapterData>()
        item?.run {
            // Overview is added unless the viewer is restricted and the "Skill Overview" entry is
            // hidden; it carries no items of its own.
            if (!((isRestrictedView) && !(PresentationUtility.isDashboardVisible(profileUser, "Skill Overview")))) {
                dataList.add(
                    UserProfileV2SkillTabAdapterData(
                        type = UP2OverviewViewType.SKILL_OVERVIEW,
                        title = mOverViewLabel,
                        description = mOverViewDescLabel,
                        visibility = PresentationUtility.isDashboardVisible(
                            profileUser,
                            "Skill Overview"
                        ),
                        dashboardInfoConstant = "Skill Overview",
                        itemList = mutableListOf()
                    )
                )
            }

            // Skills need three things: not hidden from a restricted viewer, a non-empty skills
            // list, and the organization's skills option set to true. A null organization or
            // options model counts as off. Example: an owner with three skills but skills option
            // false gets no skills section.
            if (!((isRestrictedView) && !(PresentationUtility.isDashboardVisible(profileUser, "My Skills"))) && item.skills.isNotEmpty() && organization?.skillsPassportOptionsModel?.skills == true) {
                dataList.add(
                    UserProfileV2SkillTabAdapterData(
                        type = UP2OverviewViewType.SKILL,
                        title = mSkillLabel,
                        description = mSkillsDescLabel,
                        visibility = PresentationUtility.isDashboardVisible(profileUser, "My Skills"),
                        dashboardInfoConstant = "My Skills",
                        itemList = item.skills as MutableList<SkillsPassportCredentialDataModel>
                    )
                )
            }

            // Same three-part rule for badges, checked against the "My Badges" entry and the
            // organization's badges option.
            if (!((isRestrictedView) && !(PresentationUtility.isDashboardVisible(profileUser, "My Badges"))) && item.badges.isNotEmpty() && organization?.skillsPassportOptionsModel?.badges == true) {
                dataList.add(
                    UserProfileV2SkillTabAdapterData(
                        type = UP2OverviewViewType.BADGES,
                        title = mBadgesLabel,
                        description = mBadgeDescLabel,
                        visibility = PresentationUtility.isDashboardVisible(
                            profileUser,
                            "My Badges"
                        ),
                        dashboardInfoConstant = "My Badges",
                        itemList = item.badges as MutableList<SkillsPassportCredentialDataModel>
                    )
                )
            }

            // Same rule for certificates, using the "My Certificates" entry, the certifications
            // list and the certificates option.
            if (!((isRestrictedView) && !(PresentationUtility.isDashboardVisible(
                    profileUser,
                    "My Certificates"
                ))) && item.certifications.isNotEmpty() && organization?.skillsPassportOptionsModel?.certificates == true
            ) {
                dataList.add(
                    UserProfileV2SkillTabAdapterData(
                        type = UP2OverviewViewType.CERTIFICATES,
                        title = mCertificatesLabel,
                        description = mCertDescLabel,
                        visibility = PresentationUtility.isDashboardVisible(
                            profileUser,
                            "My Certificates"
                        ),
                        dashboardInfoConstant = "My Certificates",
                        itemList = item.certifications as MutableList<SkillsPassportCredentialDataModel>
                    )
                )
            }

            // Same rule for assessments, using the "My Assessments" entry, the assessments list
            // and the assessments option.
            if (!((isRestrictedView) && !(PresentationUtility.isDashboardVisible(
                    profileUser,
                    "My Assessments"
                ))) && item.assessments.isNotEmpty() && organization?.skillsPassportOptionsModel?.assessments == true
            ) {
                dataList.add(
                    UserProfileV2SkillTabAdapterData(
                        type = UP2OverviewViewType.ASSIGNMENTS,
                        title = mAssessmentLabel,
                        description = mAssessmentDescLabel,
                        visibility = PresentationUtility.isDashboardVisible(
                            profileUser,
                            "My Assessments"
                        ),
                        dashboardInfoConstant = "My Assessments",
                        itemList = item.assessments as MutableList<SkillsPassportCredentialDataModel>
                    )
                )
            }
        }
        return dataList
    }

    /**
     * Asks the session manager to refresh the user status for profileUser; the subscriber passed
     * in does nothing with success or failure.
     */
    private fun reloadLoggedInUser() {
        sessionManager?.fetchUserStatus(object : rx.SingleSubscriber<Any?>() { override fun onSuccess(value: Any?) {}; override fun onError(error: Throwable?) {} }, profileUser)
    }

    /**
     * The isInitialized guard lets this run before injection without crashing; the presenter then
     * loads credentials for profileUser's id, or 0 when profileUser is null, with the remaining
     * arguments passed as null, 0 and 0.
     */
    private fun refreshSkills() {
        if (::mUserProfileV2SkillTabPresenter.isInitialized) {
            mUserProfileV2SkillTabPresenter.loadSkillsPassportCredentials(profileUser?.id?:0, null,0,0)
        }
        onSkillsRefreshed()
    }

    private fun onSkillsRefreshed(){
    }

    /**
     * Order matters: the adapter must exist before the load starts so showSkillsPassport has
     * something to fill, and the empty state is then set from the current dashboard entries while
     * the load is in flight.
     */
    fun setupContent(){
        setupRecyclerView()
        refreshSkills()
        updateEmptyState()
    }

    /**
     * Handles the visibility sheet's save and cancel; both paths close the sheet.
     */
    private val visibilityListener  =
        object : UserProfileV2VisiblityBottomSheetDialog.ProfileVisibilityBottomSheetDialogListener {
            override fun onClickSaveChanges(visibilityOptionName: String, checkVisibility: Boolean) {
                // Edits currentUser's dashboard entries: the first entry whose name matches
                // visibilityOptionName ignoring case gets the new flag, then the whole
                // dashboardInfo list is sent through updateProfile with the user's id and
                // organization id. With no matching name the list is sent unchanged; with a null
                // user or list nothing is sent.
                currentUser?.let { user ->
                    user.dashboardInfo?.let { dashboardArray ->
                        for (i in dashboardArray) {
                            if (i.name.equals(visibilityOptionName, true)) {
                                i.visible = checkVisibility
                                break
                            }
                        }

                        val updateParam = UpdateProfileParameters()
                        val profileAttr = ProfileAttributes()
                        updateParam.profileAttributes = profileAttr
                        profileAttr.dashboardInfo = user.dashboardInfo
                        mUserProfileV2SkillTabPresenter.updateProfile(user.id, user.organizationId, updateParam)
                    }
                }


                visibilityDialog?.dismissDialog()
            }

            override fun onClickCancel() {
                visibilityDialog?.dismissDialog()
            }
        }

    /**
     * Builds and shows the skill detail sheet. Every optional field hides its whole label, colon
     * and value row when it is null, so the sheet only shows rows that have data. Needs the
     * context field set, since the inflater comes from it.
     */
    private fun showSkillDetails(model: SkillsPassportCredentialDataModel) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.sp_skills_details_bottom_sheet, null)

        val skillImage = view.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = view.findViewById<ConstraintLayout>(R.id.pdf_container)

        // Attachment display: no URL shows neither preview; a MIME type containing "image" shows a
        // thumbnail over a blurred copy and opens the image viewer on tap; any other type is
        // treated as a file showing its name and size and opening in the browser.
        if (model.credential?.url != null){
            if (model.credential?.mimetype?.contains("image") == true) {
                skillImage.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                val ivBlur = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val ivThumb = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
                ImageUtil.getInstance().loadImage(context, model.credential?.url, ivThumb, false, currentUser)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, model.credential?.url, ivBlur, currentUser)
                ivThumb.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(context, model.credential?.url, "", null, false, false)
                }
            }else {
                // File attachments pass the signed-in user's organization id, or 0 without a user,
                // to the browser navigator.
                skillImage.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE
                val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                model.credential?.filename?.let { pdfName.text = it }
                val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)
                model.credential?.let { DataUtils.setFileSize(context,pdfSize, it.size) }
                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(this.context, model.credential?.url, "", true ,currentUser?.organizationId?:0)
                }
            }
        }else {
            skillImage.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }


        val nameLabel = view.findViewById<AppCompatTextView>(R.id.name_label)
        // A null skill name hides the name label; there is no fallback text.
        model.skillName?.let { nameLabel.text = it }?:run {
            nameLabel.visibility = View.GONE
        }

        val descriptionLabel = view.findViewById<AppCompatTextView>(R.id.description_label)
        model.description?.let { descriptionLabel.text = it }?:run {
            descriptionLabel.visibility = View.GONE
        }

        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = view.findViewById<AppCompatTextView>(R.id.level_value)
        // Level matching lowercases both sides with the default locale. Example: level
        // "INTERMEDIATE" and a label "Intermediate" both become "intermediate", so the value shows
        // the organization's custom label for that level and the intermediate icon.
        model.level?.let {
            when {
                mBeginnerRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mBeginnerRadioStr)
                    levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableSkillBeginner, null)
                }
                mIntermediateRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mIntermediateRadioStr)
                    levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableSkillIntermediate, null)
                }
                mAdvancedRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mAdvancedRadioStr)
                    levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableSkillAdvanced, null)
                }
                else -> {
                    levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }?: run {
            levelLabel.visibility = View.GONE
            levelColon.visibility = View.GONE
            levelValue.visibility = View.GONE
            levelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        val experienceLabel = view.findViewById<AppCompatTextView>(R.id.experience_label)
        val experienceColon = view.findViewById<AppCompatTextView>(R.id.experience_colon)
        val experienceValue = view.findViewById<AppCompatTextView>(R.id.experience_value)
        model.experience?.let {
            experienceValue.text = it
        }?:run {
            experienceLabel.visibility = View.GONE
            experienceValue.visibility = View.GONE
            experienceColon.visibility = View.GONE
        }

        val issueDateLabel = view.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = view.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = view.findViewById<AppCompatTextView>(R.id.issue_date_value)
        // For skills the creation time is shown as the issue date, parsed with the pattern given
        // and formatted by DateTimeUtil for display.
        model.createdAt?.let {
            issueDateValue.text = DateTimeUtil.formatDisplayDateFromString(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }?:run {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        }

        // Share closes the sheet first, then shares by identifier with the signed-in user's
        // organization home page; without an identifier the tap only closes the sheet.
        val shareSkill = view.findViewById<AppCompatButton>(R.id.btn_share_skill)
        shareSkill.setOnClickListener {
            skillDetailsDialog?.dismiss()
            val organizationHomePage = currentUser?.organizationHomePage
            model.identifier?.let {
                PresentationUtility.shareBadge(context, organizationHomePage, it, currentUser)
            }
        }


        if (currentUser != null && userId == currentUser!!.id) {
            shareSkill.visibility = View.VISIBLE
        } else {
            shareSkill.visibility = View.GONE
        }

        // This check sets the final visibility: the share button shows only when the viewer owns
        // the profile and the model has a non-empty identifier. Example: userId 7, currentUser id
        // 7, identifier empty gives GONE.
        if (currentUser != null && userId == currentUser!!.id && model.identifier?.isNotEmpty() == true) {
            shareSkill.visibility = View.VISIBLE
        } else {
            shareSkill.visibility = View.GONE
        }
        // Share button background is the rounded drawable tinted with the organization accent
        // color, with white text.
        shareSkill.background = DrawableUtil.tintDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.button_common_solid_rounded_corner), accentColor);
        shareSkill.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        // Verified credentials cannot be edited. Otherwise the edit button shows only to the
        // owner. Example: verified false, userId 7 and currentUser id 7 gives VISIBLE; the same
        // model seen by user 9 gives GONE.
        val editSkill = view.findViewById<MaterialButton>(R.id.btn_edit)
        if(model.verified){
            editSkill.visibility = View.GONE
        } else {
            if ((currentUser != null && userId == currentUser!!.id)) {
                editSkill.visibility = View.VISIBLE
            } else {
                editSkill.visibility = View.GONE
            }
        }
        // Edit opens the add-skills screen with this model, so it edits the existing entry instead
        // of creating a new one.
        editSkill.setOnClickListener {
            skillDetailsDialog?.dismiss()
            ProfileNavigator.openAddSkills(context, model)
        }

        // A new dialog is created on every call and stored before the buttons can be tapped, so
        // the dismiss calls in this sheet's listeners, which read the field at click time, reach
        // the sheet being shown.
        skillDetailsDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        skillDetailsDialog?.setContentView(view)
        // Swaps the Material sheet container background for the rounded-corner drawable.
        skillDetailsDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        skillDetailsDialog?.show()
    }

    /**
     * Builds and shows the badge detail sheet, following the same row-hiding rule as the skill
     * sheet and adding pathway, provider, badge id, verified and CLC details plus share, view and
     * edit actions.
     */
    private fun showBadgeDetails(model: SkillsPassportCredentialDataModel) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.sp_badge_details_bottom_sheet, null)

        val badgeImage = view.findViewById<AppCompatImageView>(R.id.badge_image)
        val pdfContainer = view.findViewById<ConstraintLayout>(R.id.pdf_container)

        if (model.credential?.url != null){
            if (model.credential?.mimetype?.contains("image") == true) {
                badgeImage.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                // The badge image URL is passed through ensureHttpsPrefix before loading, and the
                // same adjusted URL is opened in the image viewer.
                val  url = PresentationUtility.ensureHttpsPrefix(model.credential?.url)
                ImageUtil.getInstance().loadImage(context, url, badgeImage, false, currentUser)
                badgeImage.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(context, url, "", null, false, false)
                }
            }else {
                badgeImage.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE
                val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                model.credential?.filename?.let { pdfName.text = it }
                val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)
                model.credential?.let { DataUtils.setFileSize(context,pdfSize, it.size) }
                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(this.context, model.credential?.url, "", true ,currentUser?.organizationId?:0)
                }
            }
        }else {
            badgeImage.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }


        // The verified label is the only marker of verification; verified also hides the edit
        // button further down.
        val verifiedLabel = view.findViewById<AppCompatTextView>(R.id.verified_label)
        verifiedLabel.visibility = if(model.verified) View.VISIBLE else View.GONE

        val nameLabel = view.findViewById<AppCompatTextView>(R.id.name_label)
        model.badgeName?.let {
            nameLabel.text = it
            nameLabel.visibility = View.VISIBLE
        }?:run {
            nameLabel.visibility = View.GONE
        }
        val pathwayLabel = view.findViewById<AppCompatTextView>(R.id.pathway_label)
        val pathwayColon = view.findViewById<AppCompatTextView>(R.id.pathway_colon)
        val pathwayValue = view.findViewById<AppCompatTextView>(R.id.pathway_value)
        // Pathway rows start hidden and are revealed only for journey or pack cards below.
        pathwayLabel.visibility = View.GONE
        pathwayColon.visibility = View.GONE
        pathwayValue.visibility = View.GONE


        val descriptionLabel = view.findViewById<AppCompatTextView>(R.id.description_label)
        model.description?.let {
            descriptionLabel.text = it
            descriptionLabel.visibility = View.VISIBLE
        }?:run {
            descriptionLabel.visibility = View.GONE
        }

        // A card of type "journey" or "pack", compared ignoring case, replaces the description
        // with a row showing the card title under the journey or pathway label. Other card types
        // leave the description as set above.
        model.card?.let { card ->
            if ("journey".equals(card.cardType, true)) {
                descriptionLabel.visibility = View.GONE
                pathwayLabel.text = mStringJourneyLabel
                pathwayValue.text = card.title
                pathwayLabel.visibility = View.VISIBLE
                pathwayColon.visibility = View.VISIBLE
                pathwayValue.visibility = View.VISIBLE
            }else if ("pack".equals(card.cardType, true)) {
                descriptionLabel.visibility = View.GONE
                pathwayLabel.text = mStringPathwayLabel
                pathwayValue.text = card.title
                pathwayLabel.visibility = View.VISIBLE
                pathwayColon.visibility = View.VISIBLE
                pathwayValue.visibility = View.VISIBLE
            }
        }

        val providerLabel = view.findViewById<AppCompatTextView>(R.id.provider_label)
        val providerColon = view.findViewById<AppCompatTextView>(R.id.provider_colon)
        val providerValue = view.findViewById<AppCompatTextView>(R.id.provider_value)
        // The issuer fills the provider row; a null issuer hides the row.
        model.issuer?.let {
            providerValue.text = it
        }?:run {
            providerLabel.visibility = View.GONE
            providerValue.visibility = View.GONE
            providerColon.visibility = View.GONE
        }

        val badgeIdLabel = view.findViewById<AppCompatTextView>(R.id.badge_id_label)
        val badgeIdColon = view.findViewById<AppCompatTextView>(R.id.badge_id_colon)
        val badgeIdValue = view.findViewById<AppCompatTextView>(R.id.badge_id_value)
        // A badge id shows its row; null hides it.
        model.badgeId?.let {
            badgeIdLabel.visibility = View.VISIBLE
            badgeIdColon.visibility = View.VISIBLE
            badgeIdValue.visibility = View.VISIBLE
            badgeIdValue.text = it
        }
            ?: run {
                badgeIdLabel.visibility = View.GONE
                badgeIdColon.visibility = View.GONE
                badgeIdValue.visibility = View.GONE
            }


        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = view.findViewById<AppCompatTextView>(R.id.level_value)
        // Badge levels use the same case-insensitive match as skills but set no icon; an unmatched
        // level keeps the layout's own text.
        model.level?.let {
            when {
                mBeginnerRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mBeginnerRadioStr)
                }
                mIntermediateRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mIntermediateRadioStr)
                }
                mAdvancedRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mAdvancedRadioStr)
                }
            }
        }?: run {
            levelLabel.visibility = View.GONE
            levelColon.visibility = View.GONE
            levelValue.visibility = View.GONE
        }

        val issueDateLabel = view.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = view.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = view.findViewById<AppCompatTextView>(R.id.issue_date_value)
        // Badges show their issue date field, parsed and formatted like the skill date.
        model.issueDate?.let {
            issueDateValue.text = DateTimeUtil.formatDisplayDateFromString(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }?:run {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        }

        // Resets the shared topics buffer first, so a badge without skills never shows chips left
        // from an earlier sheet.
        topics = arrayListOf()
        val skillsLabel = view.findViewById<AppCompatTextView>(R.id.skills_label)
        val chipGroup = view.findViewById<ChipGroup>(R.id.skills_chip)
        model.skills?.let {
            if (it.isNotEmpty()) {
                // The skills list is cast to ArrayList<Topic> and stored in topics before
                // renderTopicChips, which reads that field rather than taking the list as an
                // argument.
                topics = model.skills as ArrayList<Topic>?
                renderTopicChips(chipGroup)
            } else {
                chipGroup.visibility = View.GONE
                skillsLabel.visibility = View.GONE
            }
        }?:run {
            chipGroup.visibility = View.GONE
            skillsLabel.visibility = View.GONE
        }

        // The view-pathway button text is the journey or pathway string by card type, and null for
        // any other type.
        val viewPathway = view.findViewById<MaterialButton>(R.id.btn_view_pathway)
        model.card?.let { card ->

            viewPathway.text = if ("journey".equals(card.cardType, true)) {
                requireContext().resources.getString(R.string.sp_view_journey_label)
            } else if ("pack".equals(
                    card.cardType,
                    true
                )
            ) requireContext().resources.getString(R.string.sp_view_pathway_label) else null
            // The button shows whenever the card id is non-empty, whatever the card type.
            if (card.id.length > 0) {
                viewPathway.visibility = View.VISIBLE
            } else {
                viewPathway.visibility = View.GONE
            }
        } ?: run {
            viewPathway.visibility = View.GONE
        }
        mUserProfileV2SkillTabPresenter.loadUser(userId, true)

        // The CLC button shows when the model has CLC data.
        val viewCLC = view.findViewById<MaterialButton>(R.id.btn_view_clc)
        model.clc?.let {
            viewCLC.visibility = View.VISIBLE
        }?:run {
            viewCLC.visibility = View.GONE
        }
        // Closes the sheet, then builds a message from the CLC target score and dates and shows it
        // in an eligibility dialog. Nothing is shown when clc is null.
        viewCLC.setOnClickListener {
            badgeDetailsDialog?.dismiss()
            val clc = model.clc
            clc?.let {
                var name: String? = null
                // Display name prefers first name, then last name, then name, else an empty
                // string. It stays null only when profileUser is null.
                profileUser?.let { user ->
                    name = if (user.firstName != null)
                        user.firstName
                    else if (user.lastName != null)
                        user.lastName
                    else if (user.name != null)
                        user.name
                    else
                        ""
                }

                // Message choice: with a positive target score and both dates, a profile user gets
                // the name followed by user_badge_message with score and dates, otherwise
                // clc_badge_message. Example: targetScore 50 with both dates and a profile user
                // gives the name, a space, then user_badge_message formatted with 50 and the two
                // dates. A positive score without both dates uses the ...message2 strings; a score
                // of 0 or less uses the ...message3 strings.
                val message: String = if (clc.targetScore > 0) {
                    if (clc.fromDate != null && clc.toDate != null) {
                        if (profileUser != null) "$name " + String.format(resources.getString(R.string.user_badge_message), clc.targetScore, clc.fromDate, clc.toDate) else String.format(resources.getString(
                                R.string.clc_badge_message
                            ), clc.targetScore, clc.fromDate, clc.toDate)
                    } else {
                        if (name != null) "$name " + String.format(resources.getString(R.string.user_badge_message2), clc.targetScore) else String.format(resources.getString(
                                R.string.clc_badge_message2
                            ), clc.targetScore)
                    }
                } else {
                    if (name != null)
                        name + " " + resources.getString(R.string.user_badge_message3) else resources.getString(R.string.clc_badge_message3)
                }
                // The dialog gets the CLC name, the message, the credential and the accent color;
                // its button callback only dismisses it.
                DialogBuilderUtil.showFspEligibleDialog(
                    context,
                    clc.name,
                    message,
                    model.credential,
                    accentColor
                )
                {
                    it.dismiss()
                }
            }
        }

        // Closes the sheet and asks the presenter to load the card with a non-empty id; the loaded
        // card comes back through showCard, which opens it.
        viewPathway.setOnClickListener {
            badgeDetailsDialog?.dismiss()
            val modelCard = model.card
            modelCard?.let { card ->
                if (card.id.length > 0) {
                    mUserProfileV2SkillTabPresenter.loadCard(card,userId)
                }
            }
        }

        // View badge shows only for a non-empty badge URL, and the click repeats that check before
        // opening the browser.
        val viewBadge = view.findViewById<MaterialButton>(R.id.btn_view_badge)
        model.badgeUrl?.let {
            if (it.isNotEmpty()) {
                viewBadge.visibility = View.VISIBLE
            } else {
                viewBadge.visibility = View.GONE
            }
        }?:run {
            viewBadge.visibility = View.GONE
        }
        viewBadge.setOnClickListener {
            badgeDetailsDialog?.dismiss()
            val badgeUrl = model.badgeUrl
            badgeUrl?.let {
                if (it.isNotEmpty()) {
                    BrowserNavigator.openBrowser(context, it, "" , false ,currentUser?.organizationId?:0)
                }
            }

        }



        // Share prefers a non-empty identifier; otherwise the model id converted with toInt() is
        // used as a string. The same id goes to both the share presenter and
        // PresentationUtility.shareBadge, and nothing is shared when both are missing.
        val shareBadge = view.findViewById<AppCompatButton>(R.id.btn_share_badge)
        shareBadge.setOnClickListener {
            badgeDetailsDialog?.dismiss()
            val organizationHomePage = currentUser?.organizationHomePage
            model.identifier?.let {
                if (it.isNotEmpty()) {
                    mShareBadgePresenter.shareBadge(model.card, it)
                    PresentationUtility.shareBadge(context, organizationHomePage, it, currentUser)
                } else {
                    model.id?.let { id ->
                        mShareBadgePresenter.shareBadge(model.card, id.toInt().toString())
                        PresentationUtility.shareBadge(context, organizationHomePage, id.toInt().toString(), currentUser)
                    }
                }
            } ?: run {
                model.id?.let { id ->
                    mShareBadgePresenter.shareBadge(model.card, id.toInt().toString())
                    PresentationUtility.shareBadge(context, organizationHomePage, id.toInt().toString(), currentUser)
                }
            }
        }

        model.identifier?.let {
            if (it.isNotEmpty()) {
                shareBadge.visibility = View.VISIBLE
            } else {
                model.id?.let { id ->
                    shareBadge.visibility = if (id.toInt() > 0) View.VISIBLE else View.GONE
                }
            }
        } ?: run {
            model.id?.let { id ->
                shareBadge.visibility = if (id.toInt() > 0) View.VISIBLE else View.GONE
            }
        }

        // This check sets the final visibility: the share button shows only for the owner and only
        // when there is a non-empty identifier or an id whose toInt() is above 0. Example: owner,
        // empty identifier, id converting to 0 gives GONE.
        if (currentUser != null && userId == currentUser!!.id) {
            shareBadge.visibility = if (model.identifier?.isNotEmpty() == true || (model.id?.toInt() ?: 0) > 0) View.VISIBLE else View.GONE
        } else {
            shareBadge.visibility = View.GONE
        }

        shareBadge.background = DrawableUtil.tintDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.button_common_solid_rounded_corner), accentColor);
        shareBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        // Edit opens the add-badge screen with this model; it is hidden for verified badges and
        // shown only to the owner otherwise.
        val editBadge = view.findViewById<MaterialButton>(R.id.btn_edit)
        editBadge.setOnClickListener {
            badgeDetailsDialog?.dismiss()
            ProfileNavigator.openAddBadge(context, model)
        }
        if(model.verified){
            editBadge.visibility = View.GONE
        } else {
            if ((currentUser != null && userId == currentUser!!.id)) {
                editBadge.visibility = View.VISIBLE
            } else {
                editBadge.visibility = View.GONE
            }
        }


        // Stored before show so the button listeners above dismiss this exact sheet.
        badgeDetailsDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        badgeDetailsDialog?.setContentView(view)
        badgeDetailsDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        badgeDetailsDialog?.show()
    }

    /**
     * Builds and shows the certificate detail sheet with the same attachment handling and row
     * hiding, adding expiry date, credential id, an optional share button and view and edit
     * actions.
     */
    private fun showCertificateDetails(model: SkillsPassportCredentialDataModel) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.sp_certificate_details_bottom_sheet, null)

        val skillImage = view.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = view.findViewById<ConstraintLayout>(R.id.pdf_container)

        if (model.credential?.url != null){
            if (model.credential?.mimetype?.contains("image") == true) {
                skillImage.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                val ivBlur = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val ivThumb = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
                ImageUtil.getInstance().loadImage(context, model.credential?.url, ivThumb, false, currentUser)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, model.credential?.url, ivBlur, currentUser)
                ivThumb.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(context, model.credential?.url, "", null, false, false)
                }
            }else {
                skillImage.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE
                val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                model.credential?.filename?.let { pdfName.text = it }
                val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)
                model.credential?.let { DataUtils.setFileSize(context,pdfSize, it.size) }
                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(this.context, model.credential?.url, "", true ,currentUser?.organizationId?:0)
                }
            }
        }else {
            skillImage.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }

        val verifiedLabel = view.findViewById<AppCompatTextView>(R.id.verified_label)
        verifiedLabel.visibility = if(model.verified) View.VISIBLE else View.GONE

        val nameLabel = view.findViewById<AppCompatTextView>(R.id.name_label)
        model.certificationName?.let {
            nameLabel.text = it
            nameLabel.visibility = View.VISIBLE
        }?:run {
            nameLabel.visibility = View.GONE
        }


        val descriptionLabel = view.findViewById<AppCompatTextView>(R.id.description_label)
        model.description?.let {
            descriptionLabel.text = it
            descriptionLabel.visibility = View.VISIBLE
        }?:run {
            descriptionLabel.visibility = View.GONE
        }


        val providerLabel = view.findViewById<AppCompatTextView>(R.id.provider_label)
        val providerColon = view.findViewById<AppCompatTextView>(R.id.provider_colon)
        val providerValue = view.findViewById<AppCompatTextView>(R.id.provider_value)
        // The issuer fills the provider row; null hides it.
        model.issuer?.let {
            providerValue.text = it
        }?:run {
            providerLabel.visibility = View.GONE
            providerValue.visibility = View.GONE
            providerColon.visibility = View.GONE
        }



        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = view.findViewById<AppCompatTextView>(R.id.level_value)
        // Certificate levels are matched like badge levels, without icons.
        model.level?.let {
            when {
                mBeginnerRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mBeginnerRadioStr)
                }
                mIntermediateRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mIntermediateRadioStr)
                }
                mAdvancedRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mAdvancedRadioStr)
                }
            }
        }?: run {
            levelLabel.visibility = View.GONE
            levelColon.visibility = View.GONE
            levelValue.visibility = View.GONE
        }


        val issueDateLabel = view.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = view.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = view.findViewById<AppCompatTextView>(R.id.issue_date_value)
        model.issueDate?.let {
            issueDateValue.text = DateTimeUtil.formatDisplayDateFromString(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }?: run {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        }

        val expiryDateLabel = view.findViewById<AppCompatTextView>(R.id.expiry_date_label)
        val expiryDateColon = view.findViewById<AppCompatTextView>(R.id.expiry_date_colon)
        val expiryDateValue = view.findViewById<AppCompatTextView>(R.id.expiry_date_value)
        // Expiry date uses the same parse pattern; a null expiry hides the row.
        model.expiryDate?.let {
            expiryDateValue.text = DateTimeUtil.formatDisplayDateFromString(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }?: run {
            expiryDateLabel.visibility = View.GONE
            expiryDateValue.visibility = View.GONE
            expiryDateColon.visibility = View.GONE
        }

        val credentialIdLabel = view.findViewById<AppCompatTextView>(R.id.credential_id_label)
        val credentialIdColon = view.findViewById<AppCompatTextView>(R.id.credential_id_colon)
        val credentialIdValue = view.findViewById<AppCompatTextView>(R.id.credential_id_value)
        // The certification id is shown as the credential id; null hides the row.
        model.certificationId?.let { credentialIdValue.text = it }?:run {
            credentialIdLabel.visibility = View.GONE
            credentialIdValue.visibility = View.GONE
            credentialIdColon.visibility = View.GONE
        }

        // Reset and refill of the shared topics buffer before chips are drawn, as in the badge
        // sheet.
        topics = arrayListOf()
        val skillsLabel = view.findViewById<AppCompatTextView>(R.id.skills_label)
        val chipGroup = view.findViewById<ChipGroup>(R.id.skills_chip)
        model.skills?.let {
            if (it.isNotEmpty()) {
                topics = model.skills as ArrayList<Topic>?
                renderTopicChips(chipGroup)
            } else {
                chipGroup.visibility = View.GONE
                skillsLabel.visibility = View.GONE
            }
        }?:run {
            chipGroup.visibility = View.GONE
            skillsLabel.visibility = View.GONE
        }

        // View certificate shows whenever the URL is non-null; unlike the badge URL there is no
        // emptiness check.
        val viewCertificate = view.findViewById<MaterialButton>(R.id.btn_view_certificate)
        model.certificationUrl?.let {
            viewCertificate.visibility = View.VISIBLE
        }?:run {
            viewCertificate.visibility = View.GONE
        }
        viewCertificate.setOnClickListener {
            certificateDetailsDialog?.dismiss()
            val certificationUrl = model.certificationUrl
            certificationUrl?.let {
                BrowserNavigator.openBrowser(context, certificationUrl, "", false, currentUser?.organizationId?:0)
            }
        }

        // Edit opens the add-certificate screen with this model; its visibility is set further
        // down.
        val editCertificate = view.findViewById<MaterialButton>(R.id.btn_edit)
        editCertificate.setOnClickListener {
            certificateDetailsDialog?.dismiss()
            ProfileNavigator.openAddCertificate(context, model)
        }
        val shareCertificate = view.findViewById<AppCompatButton>(R.id.btn_share_certificate)
        // The share button exists only when shareCertificateOnLinkedInEnable returns true for this
        // context and user; otherwise it is hidden and has no click handler.
        if (LaunchDarklyManager.shareCertificateOnLinkedInEnable(context, currentUser)) {
            showView(shareCertificate)
            context?.let { context ->
                shareCertificate.background = DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner), accentColor);
                shareCertificate.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            shareCertificate.setOnClickListener {
                certificateDetailsDialog?.dismiss()
                val organizationHomePage = currentUser?.organizationHomePage

                // The id to share is a non-empty identifier, else the certification id. The tap is
                // recorded through the tracking utility with that same id before sharing, and
                // nothing happens when neither id exists.
                model.identifier?.let {
                    if (it.isNotEmpty()) {
                        CleverTapUtil.trackPostCertificateTapped(model, it)
                        PresentationUtility.shareCertificate(
                            context,
                            organizationHomePage,
                            it,
                            currentUser
                        )
                    } else {
                        model.certificationId?.let { certId ->
                            CleverTapUtil.trackPostCertificateTapped(model, certId)
                            PresentationUtility.shareCertificate(
                                context,
                                organizationHomePage,
                                certId,
                                currentUser
                            )
                        }
                    }
                } ?: run {
                    model.certificationId?.let { certId ->
                        CleverTapUtil.trackPostCertificateTapped(model, certId)
                        PresentationUtility.shareCertificate(
                            context,
                            organizationHomePage,
                            certId,
                            currentUser
                        )
                    }
                }
            }
        } else {
            hideView(shareCertificate)
        }

        // Verified certificates hide edit; otherwise it shows only to the owner.
        if(model.verified){
            hideView(editCertificate)
        } else {
            if ((currentUser != null && userId == currentUser!!.id)) {
                showView(editCertificate)
            } else {
                hideView(editCertificate)
            }
        }

        // Stored before show so this sheet's listeners can dismiss it.
        certificateDetailsDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        certificateDetailsDialog?.setContentView(view)
        certificateDetailsDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        certificateDetailsDialog?.show()
    }

    /**
     * Builds and shows the assessment detail sheet with the same attachment handling, adding score
     * and report actions.
     */
    private fun showAssessmentDetails(model :SkillsPassportCredentialDataModel) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.sp_assessment_details_bottom_sheet, null)

        val skillImage = view.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = view.findViewById<ConstraintLayout>(R.id.pdf_container)

        if (model.credential?.url != null){
            if (model.credential?.mimetype?.contains("image") == true) {
                skillImage.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE
                val ivBlur = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val ivThumb = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
                ImageUtil.getInstance().loadImage(context, model.credential?.url, ivThumb, false, currentUser)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, model.credential?.url, ivBlur, currentUser)
                ivThumb.setOnClickListener {
                    BaseNavigator.navigateToImageViewer(context, model.credential?.url, "", null, false, false)
                }
            }else {
                skillImage.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE
                val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                model.credential?.filename?.let { pdfName.text = it }
                val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)
                model.credential?.let { DataUtils.setFileSize(context,pdfSize, it.size) }
                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(this.context, model.credential?.url, "", true ,currentUser?.organizationId?:0)
                }
            }
        }else {
            skillImage.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }

        val verifiedLabel = view.findViewById<AppCompatTextView>(R.id.verified_label)
        verifiedLabel.visibility = if(model.verified) View.VISIBLE else View.GONE

        val nameLabel = view.findViewById<AppCompatTextView>(R.id.name_label)
        // The assessment name fills the name label; null hides it.
        model.assessmentName?.let {
            nameLabel.text = it
            nameLabel.visibility = View.VISIBLE
        }?:run {
            nameLabel.visibility = View.GONE
        }


        val descriptionLabel = view.findViewById<AppCompatTextView>(R.id.description_label)
        model.description?.let {
            descriptionLabel.text = it
            descriptionLabel.visibility = View.VISIBLE
        }?:run {
            descriptionLabel.visibility = View.GONE
        }


        val providerLabel = view.findViewById<AppCompatTextView>(R.id.provider_label)
        val providerColon = view.findViewById<AppCompatTextView>(R.id.provider_colon)
        val providerValue = view.findViewById<AppCompatTextView>(R.id.provider_value)
        model.issuer?.let {
            providerValue.text = it
        }?:run {
            providerLabel.visibility = View.GONE
            providerValue.visibility = View.GONE
            providerColon.visibility = View.GONE
        }



        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = view.findViewById<AppCompatTextView>(R.id.level_value)
        // Assessment levels are matched like badge levels, without icons.
        model.level?.let {
            when {
                mBeginnerRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mBeginnerRadioStr)
                }
                mIntermediateRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mIntermediateRadioStr)

                }
                mAdvancedRadioStr.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()) -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, this.organization, mAdvancedRadioStr)

                }
            }
        }?: run {
            levelLabel.visibility = View.GONE
            levelColon.visibility = View.GONE
            levelValue.visibility = View.GONE
        }


        val issueDateLabel = view.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = view.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = view.findViewById<AppCompatTextView>(R.id.issue_date_value)
        // The assessment date fills the issue-date row.
        model.assessmentDate?.let {
            issueDateValue.text = DateTimeUtil.formatDisplayDateFromString(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
            )
        }?: run {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        }

        val scoreLabel = view.findViewById<AppCompatTextView>(R.id.score_label)
        val scoreColon = view.findViewById<AppCompatTextView>(R.id.score_colon)
        val scoreValue = view.findViewById<AppCompatTextView>(R.id.score_value)
        // The score is shown as its toInt() value; a null score hides the row.
        model.score?.let { scoreValue.text = it.toInt().toString() }?:run {
            scoreLabel.visibility = View.GONE
            scoreValue.visibility = View.GONE
            scoreColon.visibility = View.GONE
        }

        // Reset and refill of the shared topics buffer, as in the other sheets.
        topics = arrayListOf()
        val skillsLabel = view.findViewById<AppCompatTextView>(R.id.skills_label)
        val chipGroup = view.findViewById<ChipGroup>(R.id.skills_chip)
        model.skills?.let {
            if (it.isNotEmpty()) {
                topics = model.skills as ArrayList<Topic>?
                renderTopicChips(chipGroup)
            } else {
                chipGroup.visibility = View.GONE
                skillsLabel.visibility = View.GONE
            }
        }?:run {
            chipGroup.visibility = View.GONE
            skillsLabel.visibility = View.GONE
        }

        // View report shows whenever the report URL is non-null and opens it in the browser after
        // closing the sheet.
        val viewReport = view.findViewById<MaterialButton>(R.id.btn_view_report)
        model.reportUrl?.let {
            viewReport.visibility = View.VISIBLE
        }?:run {
            viewReport.visibility = View.GONE
        }
        viewReport.setOnClickListener {
            assessmentDetailsDialog?.dismiss()
            val reportUrl = model.reportUrl
            reportUrl?.let {
                BrowserNavigator.openBrowser(context, reportUrl, "", false, currentUser?.organizationId?:0)
            }
        }

        // Despite its name this button edits the assessment, opening the add-assessment screen
        // with this model, under the same verified and owner rule.
        val editCertificate = view.findViewById<MaterialButton>(R.id.btn_edit)
        editCertificate.setOnClickListener {
            assessmentDetailsDialog?.dismiss()
            ProfileNavigator.openAddAssessment(context, model)
        }
        if(model.verified){
            editCertificate.visibility = View.GONE
        } else {
            if ((currentUser != null && userId == currentUser!!.id)) {
                editCertificate.visibility = View.VISIBLE
            } else {
                editCertificate.visibility = View.GONE
            }
        }

        // Stored before show so this sheet's listeners can dismiss it.
        assessmentDetailsDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        assessmentDetailsDialog?.setContentView(view)
        assessmentDetailsDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        assessmentDetailsDialog?.show()
    }

    /**
     * Rebuilds every chip from the topics field, clearing the group first so repeated calls do not
     * stack chips. A null topics field leaves the group untouched.
     */
    private fun renderTopicChips(chipGroup: ChipGroup) {
        if(topics != null){
            chipGroup.removeAllViews()
            for ((index, topic) in topics!!.withIndex()) {
                val chip = Chip(chipGroup.context)
                // Chip text prefers a non-empty topicLabel, falling back to label.
                val label = if(!topic.topicLabel.isNullOrEmpty()) topic.topicLabel else topic.label
                chip.text = label
                context?.let {
                    // Colors are two-color state lists built from the accent color and the default
                    // theme, text and stroke colors; they are applied only when context is set.
                    chip.chipBackgroundColor =
                        CompatUtils.createColorStateList(accentColor, mThemeDefaultPrimaryColor)
                    chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                    chip.chipStrokeColor =
                        CompatUtils.createColorStateList(accentColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1f
                // Chip id and tag are the topic's position in topics, so chips in one group get
                // ids 0, 1, 2 and so on.
                chip.id = index
                chip.tag = index
                chipGroup.addView(chip)
            }
        }
    }
    /**
     * An owner always sees the list. A restricted viewer gets the empty message and icon when all
     * five dashboard entries are hidden, and the list when at least one is visible.
     */
    private fun updateEmptyState() {
        if (isRestrictedView) {
            if (!(PresentationUtility.isDashboardVisible(profileUser, "Skill Overview")) && !(PresentationUtility.isDashboardVisible(profileUser, "My Skills")) && !(PresentationUtility.isDashboardVisible(profileUser, "My Badges")) && !(PresentationUtility.isDashboardVisible(profileUser, "My Certificates")) && !(PresentationUtility.isDashboardVisible(profileUser, "My Assessments"))) {
                mTvEmptyResultMessage.text = mPublicProfileFollowEmptyMsg
                mEmptyResultIcon.setImageDrawable(mEmptyPrivateIcon)
                mEmptyResultContainer.visibility = View.VISIBLE
                mSkillOverviewRV.visibility = View.GONE
            }else{
                mEmptyResultContainer.visibility = View.GONE
                mSkillOverviewRV.visibility = View.VISIBLE
            }
        } else {
            mEmptyResultContainer.visibility = View.GONE
            mSkillOverviewRV.visibility = View.VISIBLE
        }


    }



    /**
     * Reads all starting state from the host activity; if the activity does not implement
     * UserProfileV2Listener, every field keeps its default and the view is treated as
     * unrestricted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is UserProfileV2Listener) {
            listener = activity as UserProfileV2Listener
            userId = listener!!.getUserId()
            currentUser = listener!!.getUser()
            organization = listener!!.getOrganization()
            sessionManager = listener!!.getSessionManager()
            sourceScreen = listener!!.getDefaultTab()
            // Accent color is the organization primary color string, looked up by organization id
            // (0 without an organization) and parsed by Color.parseColor.
            accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id?:0))
            // Restricted when a real target id exists and differs from the signed-in user.
            // Example: userId 42 with currentUser id 7 gives true, and profileUser stays what
            // newInstance set; userId -1 gives false, so profileUser becomes currentUser and
            // userId becomes its id.
            isRestrictedView = (userId > 0) && (currentUser?.id != userId)
            if (!isRestrictedView) {
                profileUser = currentUser
                userId = profileUser?.id?:0
            }

            // A default tab starting with "current_user_profile_screen" forces restricted mode
            // even on one's own profile.
            if (sourceScreen != null) {
                if (sourceScreen!!.startsWith("current_user_profile_screen")) {
                    isRestrictedView = true
                }
            }
        }
    }

    /**
     * Bound views, strings, drawables and colors are only usable after this bind.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_user_profile_v2_skill_tab, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Releases the ButterKnife bindings and unregisters from EventBus. Registration lasts until
     * this point rather than until onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        if(::mEventBus.isInitialized&&mEventBus.isRegistered(this))
            mEventBus.unregister(this)
    }
    /**
     * Only a status exactly equal to "Success", case-sensitive, reloads the credentials.
     */
    fun onEventMainThread(skillsPassportEvent : SkillsPassportEvent?){
        skillsPassportEvent?.let {
            if(it.status == "Success")
                refreshSkills()
        }
    }

    /**
     * Injection happens in onViewCreated, which runs before onStart, so the bus is normally ready
     * here. The isRegistered check stops double registration on each restart, since unregistering
     * only happens in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if(::mEventBus.isInitialized&&!mEventBus.isRegistered(this))
            mEventBus.register(this)
    }
    /**
     * Order is required: injection must come first so the presenter and bus exist, setView must
     * come before loading so results have somewhere to go, and setupContent then creates the
     * adapter and starts the load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getComponent(UserProfileV2Component::class.java).injectSkillTabFragment(this)
        mUserProfileV2SkillTabPresenter.setView(this)
        setupContent()
    }

    /**
     * Copies the returned dashboard entries onto both profileUser and currentUser, so section
     * visibility matches the server, then refreshes the session status and reloads the
     * credentials. A null user changes nothing.
     */
    override fun showUser(user: User?) {
        user?.let {
            profileUser?.dashboardInfo = it.dashboardInfo
            currentUser?.dashboardInfo = it.dashboardInfo
            reloadLoggedInUser()
            refreshSkills()
        }
    }

    /**
     * Replaces the shown user; the list is not rebuilt until the next credential load.
     */
    override fun showUserProfile(user: User?) {
        profileUser = user
    }

    override fun showSkillError(message: String?) {
    }

    /**
     * A restricted viewer gets the list when some section has a nonzero total and a visible
     * dashboard entry, or when the overview is visible; otherwise the empty message appears. An
     * owner always gets the rebuilt list. A null model changes nothing.
     */
    override fun showSkillsPassport(item: SkillsPassportCredentialModel?) {
        item?.let {
            if (isRestrictedView) {
                // Each && binds tighter than ||. Example: totalBadges 3 with "My Badges" visible
                // is enough even when every other total is 0.
                if (it.totalSkills != 0 && PresentationUtility.isDashboardVisible(profileUser, "My Skills") || it.totalBadges != 0 && PresentationUtility.isDashboardVisible(profileUser, "My Badges") || it.totalCertifications != 0 && PresentationUtility.isDashboardVisible(profileUser, "My Certificates") || it.totalAssessments != 0 && PresentationUtility.isDashboardVisible(profileUser, "My Assessments") || PresentationUtility.isDashboardVisible(profileUser, "Skill Overview")) {
                    skillTabAdapter?.setCredentialModel(it)
                    skillTabAdapter?.replaceItems(buildOverviewItems(it))
                    mEmptyResultContainer.visibility = View.GONE
                    mSkillOverviewRV.visibility = View.VISIBLE
                } else {
                    mTvEmptyResultMessage.text = mPublicProfileFollowEmptyMsg
                    mEmptyResultIcon.setImageDrawable(mEmptyPrivateIcon)
                    mEmptyResultContainer.visibility = View.VISIBLE
                    mSkillOverviewRV.visibility = View.GONE
                }
            } else {
                skillTabAdapter?.setCredentialModel(it)
                skillTabAdapter?.replaceItems(buildOverviewItems(it))
            }
        }
    }

    /**
     * Opens a card loaded through the view-pathway button, tagged with the source
     * "from_pathway_badge_list"; a null card does nothing.
     */
    override fun showCard(card: Card?, isCardLoaded: Boolean) {
        card?.let {
            CardNavigator.openCard(context, it, "from_pathway_badge_list" , currentUser, null, sessionManager)
        }
    }

    /**
     * When the follow event concerns the shown user, it resets the empty-state text and icon to
     * the restricted message; visibility of the empty state and the list is left as it is.
     */
    fun onEventMainThread(event: FollowUnFollowUserEvent?) {
        event?.let { followEvent ->
            profileUser?.let {
                if (it.id == followEvent.user?.id) {
                    mTvEmptyResultMessage.text = mPublicProfileFollowEmptyMsg
                    mEmptyResultIcon.setImageDrawable(mEmptyPrivateIcon)
                }
            }
        }
    }

    /**
     * The user is stored on the field directly rather than in arguments; for a non-restricted view
     * onCreate replaces it with the signed-in user.
     */
    companion object {
        @JvmStatic
        fun newInstance(user :User?): UserProfileV2SkillTabFragment {
            val fragment = UserProfileV2SkillTabFragment()
            fragment.profileUser = user
            return fragment
        }
    }

}
