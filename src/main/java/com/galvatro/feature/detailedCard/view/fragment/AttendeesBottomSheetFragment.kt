/*
 * Shows a training's attendees as a paged list inside a bottom sheet dialog, and lets the user
 * change a registration's state or open an attendee's profile. newInstance stores its arguments in
 * companion fields shared by every instance. setupDialog then inflates and binds the views and
 * sizes the sheet. onActivityCreated injects the presenter, builds the adapter, requests the first
 * page and sets the title. The presenter answers through the AttendeesDataView callbacks, and
 * attendeeCount doubles as the offset for the next page request.
 */
package com.galvatro.feature.detailedCard.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.detailedcard.event.UpdateVILTRegistrationStatusEvent
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCard.adapter.AttendeesCustomAdapter
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter
import com.galvatro.feature.detailedCard.view.AttendeesDataView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.navigator.ProfileNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class AttendeesBottomSheetFragment : BottomSheetDialogFragment(), AttendeesDataView {

    /**
     * Format string that updateCountLabel fills with mAttendeesLabel and registrationCount, in
     * that order.
     */
    @BindString(R.string.create_card_type_label)
    lateinit var mStringBinderLabel: String

    @BindString(R.string.attendees_label)
    lateinit var mAttendeesLabel: String

    /**
     * Collapsed height of the sheet, applied as peekHeight in setupDialog.
     */
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @BindView(R.id.relativeLayout_attendees_topBar)
    lateinit var mAttendeesTopBarContainer: RelativeLayout

    @BindView(R.id.recyclerView_attendees)
    lateinit var mAttendeesRecylerView: RecyclerView

    @BindView(R.id.appCompatTextView_attendees_headerTitle)
    lateinit var mAttendeesTitleLabel: AppCompatTextView

    @BindView(R.id.appCompatImageView_attendees_backArrow)
    lateinit var mBackArrow: AppCompatImageView

    /**
     * Set only in injectDependencies, and only when the host is one of the three activities it
     * checks; otherwise this lateinit stays unset and the first access throws.
     */
    @Inject
    lateinit var mAttendeesPresenter: AttendeesPresenter

    /**
     * Held separately from the Fragment's own context, captured in setupDialog and used for the
     * adapter, toasts and profile navigation.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Number of attendees loaded so far, sent as the offset of the next page; after two full pages
     * of 10 it is 20.
     */
    private var attendeeCount = 0
    private val pageSize = 10
    /**
     * Cleared when a page comes back empty, which stops onLoadMore from requesting further pages.
     */
    private var hasMore = true
    private var adapter: AttendeesCustomAdapter? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var isExpanded: Boolean = false
    private var bottomSheetDialog: Dialog? = null

    /**
     * Tracks expansion and closes the dialog when the sheet is swiped fully hidden.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> isExpanded = true
                BottomSheetBehavior.STATE_COLLAPSED -> isExpanded = false
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    isExpanded = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Trainings with an id of 0 or less are never queried.
     */
    private fun requestAttendeesPage() {
        if (trainingId > 0) {
            mAttendeesPresenter.getAttendees(trainingId, pageSize, attendeeCount)
        }
    }

    /**
     * Receives list events from the adapter and forwards state changes and page requests to the
     * presenter.
     */
    private var attendeesAdapterCallback = object : AttendeesCustomAdapter.AttendeesAdapterCallback {

        override fun onRegistrationStateChanged(regId: Int, state: String, attendeePosition: Int) {
            mAttendeesPresenter.updateRegistrationState(trainingId, regId, state, attendeePosition)
        }

        override fun onAttendeeClicked(user: User?) {

            // The flag chooses between two profile screens; a null user opens profile id 0.
            if (LaunchDarklyManager.isPicassoEnabled(context, loginUser)) {
                ProfileNavigator.openUserProfileV2(context,
                        user?.id ?: 0,
                        EdDataUtility.isSameUser(loginUser, user),
                        "")
            } else {
                ProfileNavigator.openProfileV5(context,
                        user?.id ?: 0,
                        EdDataUtility.isSameUser(loginUser, user),
                        "")
            }
        }

        // The spinner shown here is removed by showAttendees when the page arrives.
        override fun onLoadMore() {
            if (hasMore) {
                adapter?.showLoadMoreProgress()
                requestAttendeesPage()
            }
        }
    }

    /**
     * Casts the host activity's component to the requested type; a host without HasComponent gives
     * null.
     */
    private fun <C> getComponent(componentType: Class<C>): C {
        return componentType.cast((activity as? HasComponent<*>)?.getComponent())
    }

    /**
     * Both pathway and journey hosts share PathwayJourneyConsumptionV2Component.
     */
    private fun injectDependencies() {
        when (context) {
            is VILTDetailV2Activity -> {
                val component = getComponent(VILTDetailV2Component::class.java)
                component?.injectAttendeesBottomSheetFragment(this)
            }
            is PathwayConsumptionV2Activity
            -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
            }

            is JourneyConsumptionV2Activity
            -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
            }
        }
        // Registers this fragment so presenter results reach the AttendeesDataView methods below.
        mAttendeesPresenter.setAttendeesDataView(this)
    }

    /**
     * A negative registrationCount leaves the title as it was.
     */
    private fun updateCountLabel() {
        if (registrationCount >= 0) {
            val label = String.format(mStringBinderLabel, mAttendeesLabel, registrationCount)
            mAttendeesTitleLabel.text = label
        }
    }

    private fun setupRecyclerView() {
        mAttendeesRecylerView.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = AttendeesCustomAdapter(context, loginUser, cardAuthorId, isModeratorContent, mAttendeesRecylerView)
        adapter?.setAttendeesAdapterCallback(attendeesAdapterCallback)
        mAttendeesRecylerView.adapter = adapter
    }

    override fun showRegistrationUser(registration: Registrations?) {
        adapter?.addRegistration(registration)
    }

    /**
     * A failed load (status false) changes nothing, so the load-more spinner stays visible.
     */
    override fun showAttendees(status: Boolean, attendeesData: AttendeesData?) {
        if (status) {
            // A non-zero count means this is a later page, so the spinner added by onLoadMore is
            // removed; the first page never showed one.
            if (attendeeCount > 0) {
                adapter?.hideLoadMoreProgress()
            }
            // Null data leaves hasMore unchanged; an empty list marks the end.
            attendeesData?.let { data ->
                val registrations = data.registrations
                if (registrations != null && registrations.size > 0) {
                    attendeeCount += registrations.size
                    hasMore = true
                    adapter?.addAttendees(registrations)
                } else {
                    hasMore = false
                }
            }
            // Passed on even when the list is empty.
            attendeesData?.registrations?.let {
                mAttendeesPresenter.updateAttendeesData(it)
            }
        }
    }

    override fun errorInRegisterUserApprovedOrDeniedStateCallback(errorMessage: String?) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()

    }

    /**
     * Views were bound in setupDialog, so they are ready here; injection must come before
     * requestAttendeesPage because that uses the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupRecyclerView()
        requestAttendeesPage()
        updateCountLabel()

        mBackArrow.setOnClickListener { bottomSheetDialog?.dismiss() }
    }

    /**
     * Only Approved and Rejected change the count, ignoring case; approving with a count of 5
     * gives 6, rejecting gives 4, and any other state leaves it at 5.
     */
    override fun registerUserApprovedOrDeniedStateCallback(status: Boolean, registrationData: RegistrationData?, attendeePosition: Int) {
        if (status && registrationData != null) {
            if ("Approved".equals(registrationData.registrations?.state, true)) {
                registrationCount += 1
            } else if ("Rejected".equals(registrationData.registrations?.state, true)) {
                registrationCount -= 1
            }
            updateCountLabel()

            // Tells other screens on the default bus which training's registration changed.
            val updateStatusEvent = UpdateVILTRegistrationStatusEvent()
            updateStatusEvent.registrationStatus = registrationData.registrations
            updateStatusEvent.trainingId = trainingId
            EventBus.getDefault().post(updateStatusEvent)

            // Refreshes only the row at attendeePosition, the position the adapter reported in
            // onRegistrationStateChanged.
            adapter?.updateRegistration(registrationData.registrations, attendeePosition)
        }
    }

    /**
     * Builds the dialog content by hand instead of through onCreateView, which is why the views
     * are bound here.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.context = getContext()
        this.bottomSheetDialog = dialog

        val view = View.inflate(context, R.layout.layout_attendees_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, view)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            // design_bottom_sheet is the Material sheet container, and it gets the rounded-corner
            // background.
            val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // The inflated view's parent is the sheet frame inside the CoordinatorLayout, and its
        // layout params carry the BottomSheetBehavior.
        val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // The same parent view is used below to obtain the behavior and to set the height.
        val coordinatedLayout = view.parent as View
        coordinatedLayout.fitsSystemWindows = true

        /* set the bottom sheet behavior */
        bottomSheetBehavior = BottomSheetBehavior.from<View>(coordinatedLayout)
        view.measure(0, 0)

        // The full screen height becomes the sheet height, so an expanded sheet fills the screen
        // while the collapsed sheet shows mBottomSheetPeakHeight.
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        params.height = height
        coordinatedLayout.layoutParams = params
    }

    /**
     * These values live in static fields, so every instance reads whatever the latest newInstance
     * call stored.
     */
    companion object {
        var trainingId: Int = 0
        var loginUser: User? = null
        var cardAuthorId: Int = 0
        var isModeratorContent: Boolean = false
        /**
         * Changed by approvals and rejections, so the adjusted value remains for later instances
         * until newInstance overwrites it.
         */
        var registrationCount: Int = 0

        /**
         * Copies the arguments into the shared fields before creating the fragment; the fragment
         * keeps no arguments bundle of its own.
         */
        @JvmStatic
        fun newInstance(trainingId: Int, loginUser: User, cardAuthorId: Int, isModeratorContent: Boolean,
                        registrationCount: Int):
                AttendeesBottomSheetFragment {
            this.trainingId = trainingId
            this.loginUser = loginUser
            this.cardAuthorId = cardAuthorId
            this.isModeratorContent = isModeratorContent
            this.registrationCount = registrationCount
            return AttendeesBottomSheetFragment()
        }
    }
}
