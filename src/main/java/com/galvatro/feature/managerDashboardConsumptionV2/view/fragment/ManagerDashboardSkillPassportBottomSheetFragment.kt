/*
 * Shows one member's skill passport (skills, badges and certificates) in a bottom sheet that opens
 * at the full display height. setupDialog inflates and binds the layout, rounds the sheet's
 * background and sizes it. onActivityCreated then injects the presenter from the hosting
 * activity's component, attaches this view, requests the credentials and builds three horizontal
 * lists. The MDSkillPassportView callback showSkillsPassportCredential then either fills each
 * section's adapter or shows that section's empty view. newInstance puts the member id, user and
 * organization into the arguments, and hiding the sheet by sliding dismisses the fragment.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDSkillPassportPresenter
import com.galvatro.feature.managerDashboardConsumptionV2.view.MDSkillPassportView
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MdBadgeListAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MdCertificateListAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MdSkillsListAdapter
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class ManagerDashboardSkillPassportBottomSheetFragment: BottomSheetDialogFragment(),
    MDSkillPassportView {
    @BindView(R.id.iv_mdSkillPassport_backArrow)
    lateinit var mBackArrowBtn: AppCompatImageButton

    @BindView(R.id.cl_skillSection_emptyview)
    lateinit var mClSkillsSectionEmptyView: ConstraintLayout

    @BindView(R.id.cl_badgeSection_emptyview)
    lateinit var mClBadgeSectionEmptyView: ConstraintLayout

    @BindView(R.id.cl_mdSkillPassport_badgeSection)
    lateinit var mBadgeSectionContainer: ConstraintLayout

    @BindView(R.id.cl_certificateSection_emptyview)
    lateinit var mClCertificateSectionEmptyView: ConstraintLayout

    @BindView(R.id.cl_mdSkillPassport_certificateSection)
    lateinit var mCertificateSectionContainer: ConstraintLayout

    @BindView(R.id.rv_mdBadgeList)
    lateinit var mBadgesRecyclerView: RecyclerView

    @BindView(R.id.rv_mdCertificateList)
    lateinit var mCertificateRecyclerView: RecyclerView

    @BindView(R.id.rv_mdSkillPassport)
    lateinit var mSkillPassportRecyclerView: RecyclerView

    @BindView(R.id.cl_mdSkillPassport_skillSection)
    lateinit var mSkillPassportSectionContainer: ConstraintLayout

    /**
     * Filled by injectDependencies. It stays uninitialized if the hosting activity supplies no
     * matching component.
     */
    @Inject
    internal lateinit var mDSkillPassportPresenter: MDSkillPassportPresenter

    /**
     * Set in setupDialog from getContext(). setUpRecyclerViews hands it to each adapter and layout
     * manager.
     */
    private var context: Context? = null
    /**
     * The dialog passed to setupDialog, kept so the back arrow can dismiss it.
     */
    private var dialog: Dialog? = null
    private var unbinder: Unbinder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The three adapters stay null until setUpRecyclerViews runs. showSkillsPassportCredential
     * reaches them only through safe calls.
     */
    private var skillsListAdapter: MdSkillsListAdapter? = null
    private var badgeListAdapter: MdBadgeListAdapter? = null
    private var certificateListAdapter: MdCertificateListAdapter? = null

    /**
     * Each sheet reads these from its own arguments, which newInstance fills and which survive
     * recreation.
     */
    private val memberId: String? get() = arguments?.getString("memberId")
    private val user: User? get() = arguments?.getSerializable("user") as User?
    private val organization: Organization? get() = arguments?.getSerializable("organization") as Organization?

    companion object {
        @JvmStatic
        fun newInstance(memberId: String, user: User?, organization: Organization? ): ManagerDashboardSkillPassportBottomSheetFragment {
            return ManagerDashboardSkillPassportBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("memberId", memberId)
                    putSerializable("user", user)
                    putSerializable("organization", organization)
                }
            }
        }
    }
    /**
     * Needs setupDialog to have run first, because that is where the button is bound and the
     * dialog is stored.
     */
    private fun setUpBackArrowClickListener() {
        mBackArrowBtn.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * get component
     */
    private fun <C> getComponent(componentType: Class<C>): C? {
        // Returns null when the activity is missing or does not implement HasComponent. Class.cast
        // throws ClassCastException if the component is not of the requested type.
        return if (activity != null && activity is HasComponent<*>){
            return componentType.cast((activity as HasComponent<*>).getComponent())
        } else null
    }

    private fun injectDependencies() {
        // If the lookup gives null, injection is skipped and the next line fails on the
        // uninitialized lateinit presenter. The host activity must therefore provide a
        // ManagerDashboardConsumptionV2Component.
        getComponent(ManagerDashboardConsumptionV2Component::class.java)?.inject(this)
        mDSkillPassportPresenter.attachView(this)
    }

    /**
     * load skill passport data
     */
    private fun loadSkillPassport() {
        // Nothing is requested when the arguments have no memberId. A non-numeric id makes toInt
        // throw NumberFormatException.
        memberId?.let { mDSkillPassportPresenter.loadUserCredentials(it.toInt(), null, 0, 10) }
    }

    private fun setUpRecyclerViews() {
        // Inside the run blocks below, a bare context would resolve to the RecyclerView's own
        // context, so the fragment field is captured here first.
        val fragmentContext = this@ManagerDashboardSkillPassportBottomSheetFragment.context
        mSkillPassportRecyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(fragmentContext,
                LinearLayoutManager.HORIZONTAL,
                false)
            // Each adapter starts from an empty mutable list and is filled later by
            // showSkillsPassportCredential. The listener bodies are empty, so taps on items do
            // nothing here.
            skillsListAdapter = MdSkillsListAdapter(fragmentContext,
                organization,
                mutableListOf(),
                object : MdSkillsListAdapter.MdSkillsListAdapterListener{
                    override fun onSkillSelected(skill: SkillsPassportCredentialDataModel?) {

                    }
                })
            // Turns off nested scrolling for this horizontal list, so its scrolls are not
            // dispatched to nested-scrolling parents such as the sheet.
            isNestedScrollingEnabled = false
            adapter = skillsListAdapter
        }
        mBadgesRecyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(fragmentContext,
                LinearLayoutManager.HORIZONTAL,
                false)
            // The badge adapter is the only one that also receives the user from the arguments.
            badgeListAdapter = MdBadgeListAdapter(fragmentContext, user, organization, mutableListOf(), object : MdBadgeListAdapter.MdBadgeListAdapterListener{
                override fun onBadgeClick(skillsPassportData: SkillsPassportCredentialDataModel?) {
                }
            })
            isNestedScrollingEnabled = false
            adapter = badgeListAdapter
        }
        mCertificateRecyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(fragmentContext,
                LinearLayoutManager.HORIZONTAL,
                false)

            certificateListAdapter = MdCertificateListAdapter(fragmentContext,
                organization, mutableListOf(), object : MdCertificateListAdapter.MdSkillsListAdapterListener{
                    override fun onCertificateClick(certificate: SkillsPassportCredentialDataModel?) {

                    }

                })
            isNestedScrollingEnabled = false
            adapter = certificateListAdapter
        }

    }

    /**
     * A null model leaves every section as it is. Otherwise each of the three sections is handled
     * on its own, so one empty list never hides another.
     */
    override fun showSkillsPassportCredential(skillsPassportCredentials: SkillsPassportCredentialModel?) {
        skillsPassportCredentials?.run {
            if (skills.isNotEmpty()) {
                // A non-empty list swaps the empty view for the list and passes the items to the
                // adapter. An empty list does the reverse and leaves the adapter untouched.
                mClSkillsSectionEmptyView.hideView()
                mSkillPassportRecyclerView.showView()
                skillsListAdapter?.addSkills(skills)
            } else {
                mClSkillsSectionEmptyView.showView()
                mSkillPassportRecyclerView.hideView()
            }

            if (badges.isNotEmpty()) {
                mClBadgeSectionEmptyView.hideView()
                mBadgesRecyclerView.showView()
                badgeListAdapter?.addSkills(badges)
            } else {
                mClBadgeSectionEmptyView.showView()
                mBadgesRecyclerView.hideView()
            }

            if (certifications.isNotEmpty()) {
                mCertificateRecyclerView.showView()
                mClCertificateSectionEmptyView.hideView()
                certificateListAdapter?.addCertificates(this.certifications)
            } else {
                mCertificateRecyclerView.hideView()
                mClCertificateSectionEmptyView.showView()
            }
        }
    }

    /**
     * Errors are ignored, so the sections keep whatever state they already show.
     */
    override fun showSkillsPassportError(errorMsg: String?) {

    }

    /**
     * Injection comes first because loadSkillPassport calls the presenter, which must be injected
     * and attached. The views used here were already bound in setupDialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setUpBackArrowClickListener()
        loadSkillPassport()
        setUpRecyclerViews()
    }

    /**
     * setupDialog is marked restricted in the support library, so overriding it needs this lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        this.dialog = dialog
        // Inflated with no parent. dialog.setContentView then places it inside the Material
        // bottom-sheet frame.
        val contentView = View.inflate(context, R.layout.layout_manager_dashboard_skill_passport_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)

        // design_bottom_sheet is the Material dialog's sheet frame. Its default background is
        // replaced with a rounded-corner drawable.
        dialog.window?.let {
            (it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // The content view's parent is that sheet frame, which sits in a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior.
        val coordinatorLayoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = coordinatorLayoutParams.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        (contentView.parent as View).fitsSystemWindows = true
        // BottomSheetBehavior.from throws IllegalArgumentException if the view has no
        // BottomSheetBehavior in its params.
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // The peek height equals the display height, so the sheet opens fully. For example, a 1920
        // px tall display gives a 1920 px peek and, below, a 1920 px layout height.
        bottomSheetBehavior?.peekHeight = height

        if (coordinatorLayoutParams.behavior is BottomSheetBehavior<*>) {
            (coordinatorLayoutParams.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }

        // The params are assigned back to the view so the changed height takes effect on the next
        // layout.
        coordinatorLayoutParams.height = height
        (contentView.parent as View).layoutParams = coordinatorLayoutParams
    }

    /**
     * bottom sheet behaviour callback
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Sliding the sheet to hidden dismisses the whole fragment rather than leaving an
        // invisible dialog open.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
        }

        // Slide progress is not used.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
