/*
 * Runs a bottom sheet that sends a chosen level and an optional message as one skill
 * recommendation per recipient. create() stores the inputs on the instance, and setupDialog then
 * inflates and binds the layout and calls setupUI. After that, onActivityCreated injects the
 * presenter and attaches this view. Button taps go to the presenter, and its results come back
 * through the show callbacks, which either dismiss the sheet on success or re-enable the button on
 * error. skillLevel and selectedMembers are the shared state: the radio and member listeners write
 * them, and updateRecommendButton reads them to decide whether sending is allowed.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.MDTeamSkillsUsers
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillMatrix
import com.galvatro.domain.model.UpdateRecommendedSkill
import com.galvatro.domain.model.UpdateSkill
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDRecommendedSkillPresenter
import com.galvatro.feature.managerDashboardConsumptionV2.view.MDRecommendedSkillView
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MyTeamAssignedLearningViewAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.RecommendedReportersSkillsViewAdapter
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Bottom sheet where a manager recommends a skill to reportees at a level (beginner, intermediate,
 * advanced) with an optional message. Opened for one reportee, or for the team: then the team's
 * members are listed and the recommendation goes to the ones picked. The reportee's assigned
 * learning can be expanded below the form.
 */
class MDRecommendedSkillLevelBottomSheetFragment : BottomSheetDialogFragment(), MDRecommendedSkillView {

    @Inject
    lateinit var mMDRecommendedSkillPresenter: MDRecommendedSkillPresenter

    @BindView(R.id.iv_recommendedSkillLevelView_backArrow)
    lateinit var mCloseScreenArrow: AppCompatImageButton

    @BindView(R.id.rg_recommendedSkillLevelView_container)
    lateinit var mSkillLevelContainer: RadioGroup

    @BindView(R.id.rb_recommendedSkillLevelView_beginner)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton

    @BindView(R.id.rb_recommendedSkillLevelView_intermediate)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton

    @BindView(R.id.rb_recommendedSkillLevelView_advanced)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton

    @BindView(R.id.edt_recommendedSkillLevelView_messageField)
    lateinit var mEdtMessageField: AppCompatEditText

    @BindView(R.id.iv_recommendedSkillLevelView_expandArrow)
    lateinit var mExpandOrCollapseView: AppCompatImageView

    @BindView(R.id.rv_recommendedSkillLevelView_assignList)
    lateinit var mUserAssignContentRecyclerView: RecyclerView

    @BindView(R.id.btn_recommendedSkillLevelView_recommended)
    lateinit var mBtnRecommended: AppCompatButton

    @BindView(R.id.cl_recommendedSkillLevelView_reporters_section)
    lateinit var mClRecommendedSkillLevelViewReportersSection: ConstraintLayout

    @BindView(R.id.rv_recommendedSkillLevelView_reportList)
    lateinit var mRvRecommendedSkillLevelViewReportList: RecyclerView

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindDrawable(R.drawable.ic_related_org_down_arrow)
    lateinit var mExpandArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_arrow_up)
    lateinit var mCollapseArrowDrawable: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactivateButtonBackground: Drawable

    @BindString(R.string.skill_recommendation_saved_label)
    lateinit var mSkillSavedMsg: String

    /**
     * Captured in setupDialog and used for layout managers, adapters and toasts.
     */
    private var hostContext: Context? = null
    private var unbinder: Unbinder? = null
    private var userId: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var skillMatrix: SkillMatrix? = null
    /**
     * A non-empty list means team mode. A null or empty list means the recommendation goes to
     * userId alone.
     */
    private var teamMembers: ArrayList<User>? = null
    /**
     * Members ticked in the team list, kept unique by id through the toggle in reporterListener.
     */
    private val selectedMembers = ArrayList<User>()
    /**
     * Lowercase level of the checked radio button, or null when none is checked. The send button
     * stays disabled while this is null.
     */
    private var skillLevel: String? = null
    private var isAssignedContentExpanded = false
    /**
     * Created on the first expand only, so later expands reuse the rows already loaded instead of
     * reloading them.
     */
    private var assignedLearningAdapter: MyTeamAssignedLearningViewAdapter? = null
    private var orgColor: Int = 0

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        hostContext = context
        val dialogView: View = View.inflate(hostContext, R.layout.fragment_mdrecommended_skill_level_bottom_sheet, null)
        // setupUI, called last, reads the fields bound here, so the bind has to run before it.
        unbinder = ButterKnife.bind(this, dialogView)
        dialog.setContentView(dialogView)
        dialog.window?.let {
            // design_bottom_sheet is the material library's frame around the sheet content. If the
            // window or that frame is missing, no background is set.
            val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        setupUI()
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            @Suppress("UNCHECKED_CAST")
            ((activity as HasComponent<ManagerDashboardConsumptionV2Component>).getComponent())?.inject(this)
            // The isInitialized guard keeps attachView off an unset property when the component's
            // inject leaves the field empty.
            if (::mMDRecommendedSkillPresenter.isInitialized) mMDRecommendedSkillPresenter.attachView(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in MDRecommendedSkillLevelBottomSheetFragment injection ==>> " + e.message)
        }
    }

    private fun setupUI() {
        // Falls back to organization id 0 when user or its organizationId is null.
        // Color.parseColor throws on a string it cannot parse.
        orgColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0))
        mCloseScreenArrow.setOnClickListener { dismiss() }
        // The level the skill has now is picked to start with.
        when (skillMatrix?.skillLevel?.lowercase()) {
            // Matching uses the lowercased level, so "Intermediate" checks the middle button. A
            // null or unknown level checks none, which leaves skillLevel null and the button
            // disabled until the manager picks one.
            LEVEL_BEGINNER -> mBeginnerRadioButton.isChecked = true
            LEVEL_INTERMEDIATE -> mIntermediateRadioButton.isChecked = true
            LEVEL_ADVANCED -> mAdvancedRadioButton.isChecked = true
        }
        // The change listener is attached only after the initial check, so the starting level has
        // to be read here explicitly.
        skillLevel = checkedLevel()
        mSkillLevelContainer.setOnCheckedChangeListener { _, _ ->
            skillLevel = checkedLevel()
            updateRecommendButton()
        }
        // The team's members are listed only when recommending to the team.
        val members = teamMembers
        if (members.isNullOrEmpty()) {
            mClRecommendedSkillLevelViewReportersSection.visibility = View.GONE
        } else {
            mClRecommendedSkillLevelViewReportersSection.visibility = View.VISIBLE
            mRvRecommendedSkillLevelViewReportList.layoutManager = WrapContentLinearLayoutManager(hostContext)
            // The adapter gets a copy of the list, so its own changes don't alter teamMembers.
            // Member taps come back through reporterListener.
            mRvRecommendedSkillLevelViewReportList.adapter = RecommendedReportersSkillsViewAdapter(
                hostContext, user, ArrayList(members), reporterListener, orgColor)
        }
        // The assigned learning list starts collapsed and empty, and nothing is requested until
        // the first expand.
        mUserAssignContentRecyclerView.visibility = View.GONE
        mExpandOrCollapseView.setImageDrawable(mExpandArrowDrawable)
        mExpandOrCollapseView.setOnClickListener { toggleAssignedContent() }
        mBtnRecommended.setOnClickListener { recommendSkill() }
        // Sets the starting button state. The button is disabled in team mode until a member is
        // picked, and whenever no level is checked.
        updateRecommendButton()
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener exists before
     * setupDialog hands it to the team adapter.
     */
    private val reporterListener = object : RecommendedReportersSkillsViewAdapter.AdapterListener {
        override fun onUserSelected(user: User?) {
            user?.let {
                // Toggles by id rather than by reference. Tapping a member who is already picked
                // removes every entry with that id; otherwise the member is added. A null user
                // changes nothing but still refreshes the button.
                if (selectedMembers.any { member -> member.id == it.id }) selectedMembers.removeAll { member -> member.id == it.id }
                else selectedMembers.add(it)
            }
            updateRecommendButton()
        }
    }

    private fun checkedLevel(): String? {
        // Maps the checked button id to its level. When nothing is checked, RadioGroup reports -1,
        // which falls to null.
        return when (mSkillLevelContainer.checkedRadioButtonId) {
            R.id.rb_recommendedSkillLevelView_beginner -> LEVEL_BEGINNER
            R.id.rb_recommendedSkillLevelView_intermediate -> LEVEL_INTERMEDIATE
            R.id.rb_recommendedSkillLevelView_advanced -> LEVEL_ADVANCED
            else -> null
        }
    }

    private fun recipientIds(): List<String> {
        // Team mode returns the ids of the picked members: ids 7 and 9 give ["7", "9"], and no
        // picks give an empty list. Single mode gives [userId], or an empty list when userId is
        // null.
        return if (teamMembers.isNullOrEmpty()) listOfNotNull(userId) else selectedMembers.map { it.id.toString() }
    }

    private fun updateRecommendButton() {
        // Sending needs both a level and at least one recipient. The background and text color
        // switch with the enabled state so the disabled button also looks inactive.
        val enabled = skillLevel != null && recipientIds().isNotEmpty()
        mBtnRecommended.isEnabled = enabled
        mBtnRecommended.background = if (enabled) mDrawableButtonBackground else mDrawableDeactivateButtonBackground
        mBtnRecommended.setTextColor(if (enabled) mColorWhite else mColorTextSecondary)
    }

    private fun toggleAssignedContent() {
        isAssignedContentExpanded = !isAssignedContentExpanded
        if (isAssignedContentExpanded) {
            mExpandOrCollapseView.setImageDrawable(mCollapseArrowDrawable)
            mUserAssignContentRecyclerView.visibility = View.VISIBLE
            // Without a presenter, a tap shows the empty list but creates no adapter, so a later
            // expand tries the first load again.
            if (assignedLearningAdapter == null && ::mMDRecommendedSkillPresenter.isInitialized) {
                mUserAssignContentRecyclerView.layoutManager = WrapContentLinearLayoutManager(hostContext)
                assignedLearningAdapter = MyTeamAssignedLearningViewAdapter(hostContext, user, ArrayList(),
                    mUserAssignContentRecyclerView, assignedLearningListener)
                mUserAssignContentRecyclerView.adapter = assignedLearningAdapter
                // Requests the first page of PAGE_SIZE items from offset 0. Further pages are
                // requested by onLoadMore.
                mMDRecommendedSkillPresenter.loadAssignedLearningContent(userId, PAGE_SIZE, 0)
            }
        } else {
            mExpandOrCollapseView.setImageDrawable(mExpandArrowDrawable)
            mUserAssignContentRecyclerView.visibility = View.GONE
        }
    }

    private val assignedLearningListener = object : MyTeamAssignedLearningViewAdapter.MyTeamSkillsViewAdapterListener {
        override fun onSkillClick(skillMatrix: AssignedLearningMatrix?) {}

        override fun onLoadMore() {
            // The offset is the row count already held: 10 after the first page, so the next
            // request asks for items from offset 10. Nothing is requested while the adapter is
            // empty or absent, so the first page only ever comes from toggleAssignedContent.
            val loaded = assignedLearningAdapter?.itemCount ?: 0
            if (loaded > 0 && ::mMDRecommendedSkillPresenter.isInitialized) {
                mMDRecommendedSkillPresenter.loadAssignedLearningContent(userId, PAGE_SIZE, loaded)
            }
        }
    }

    private fun recommendSkill() {
        // Returns without building a request when no level is set, even if the button was somehow
        // tapped.
        val level = skillLevel ?: return
        // The message is trimmed, so an empty field sends an empty string.
        val message = mEdtMessageField.text?.toString()?.trim()
        val request = UpdateRecommendedSkill()
        // Builds one UpdateSkill per recipient, each carrying the same skill id, name, level and
        // message. Two picked members give a list of two.
        request.updateSkillList = recipientIds().map { recipientId ->
            UpdateSkill().apply {
                this.userId = recipientId
                this.nodeId = skillMatrix?.skillId
                this.label = skillMatrix?.skillName
                this.skillLevel = level
                this.message = message
            }
        }
        // The button is disabled while the request runs so repeated taps don't send it again.
        // showSkillsError turns it back on, and showResult dismisses the sheet.
        mBtnRecommended.isEnabled = false
        mMDRecommendedSkillPresenter.updateRecommendedSkill(request)
    }

    override fun showResult(results: ResponseResult?) {
        Toast.makeText(hostContext, mSkillSavedMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun showSkillsError(errorMessage: String?) {
        // Re-enables the button from the current level and recipients, undoing the disable in
        // recommendSkill.
        updateRecommendButton()
        errorMessage?.let { Toast.makeText(hostContext, it, Toast.LENGTH_SHORT).show() }
    }

    override fun showAssignedLearningMatrix(matrix: ManagerDashboardAssignedLearningMatrix?) {
        // Copies the page into an ArrayList for the adapter, or passes null when the matrix or its
        // list is null.
        assignedLearningAdapter?.addSkills(matrix?.assignedLearningMatrix?.let { ArrayList<AssignedLearningMatrix?>(it) })
    }

    override fun showMatrixError(errorMessage: String?) {
        // Assigned learning errors are only logged, and only when EdDataConstant.enableFlag is
        // set. The list stays as it was.
        if (EdDataConstant.enableFlag) Timber.e("Assigned learning of the reportee failed ==>> $errorMessage")
    }

    /**
     * This sheet ignores the team skills callbacks of MDRecommendedSkillView.
     */
    override fun showTeamSkillsUsers(teamSkillsUsersData: MDTeamSkillsUsers?) {}

    override fun showTeamSkillsError(errorMessage: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter is disposed before the views are unbound. Any exception from either
            // step is logged rather than rethrown.
            if (::mMDRecommendedSkillPresenter.isInitialized) mMDRecommendedSkillPresenter.dispose()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }
    }

    companion object {
        /**
         * The levels are lowercase so they match the lowercased skillMatrix level in setupUI.
         */
        private const val LEVEL_BEGINNER = "beginner"
        private const val LEVEL_INTERMEDIATE = "intermediate"
        private const val LEVEL_ADVANCED = "advanced"
        /**
         * Number of assigned learning items requested per page and used as the step between
         * offsets.
         */
        private const val PAGE_SIZE = 10

        /**
         * userId is the reportee the skill is recommended to; with teamMembers the sheet lists the
         * team instead and recommends to the members picked.
         */
        @JvmStatic
        fun create(
            userId: String, user: User?, organization: Organization?,
            skillMatrix: SkillMatrix?, teamMembers: ArrayList<User>?
        ): MDRecommendedSkillLevelBottomSheetFragment {
            // The inputs are set as plain fields on the new instance, not as fragment arguments.
            val fragment = MDRecommendedSkillLevelBottomSheetFragment()
            fragment.userId = userId
            fragment.user = user
            fragment.organization = organization
            fragment.skillMatrix = skillMatrix
            fragment.teamMembers = teamMembers
            return fragment
        }
    }
}
