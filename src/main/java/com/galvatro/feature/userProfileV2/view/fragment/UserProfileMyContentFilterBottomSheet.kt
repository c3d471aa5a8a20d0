/*
 * Shows a bottom sheet where the user picks content-type filters and hands the picked ones back
 * through a listener. create() stores the organization and listener on a new instance. setupDialog
 * inflates and binds the layout, stores the context and dialog, and sizes the sheet.
 * onActivityCreated then tints the apply button with the organization's primary color and fills
 * the list with three fixed types. Apply reports the adapter's selection and dismisses, reset
 * clears it, cancel just dismisses.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.OrganizationStandardTypes
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MainCardTypesFilterAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class UserProfileMyContentFilterBottomSheet : BottomSheetDialogFragment() {
    @JvmField
    @BindDimen(R.dimen.dimen_350dp)
    var mBottomSheetPeakHeight : Int = 0

    @BindView(R.id.rv_contentFilterType_list)
    lateinit var mCardTypeListRV : RecyclerView

    @BindView(R.id.btn_contentFilterType_apply)
    lateinit var mApplyBtn : AppCompatButton


    @BindString(R.string.create_card_type_label)
    lateinit var mStringBinderLabel : String

    @BindString(R.string.screen_label_journey)
    lateinit var mJourneyLabel: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mPathwayLabel: String

    @BindString(R.string.all_smartcards_label)
    lateinit var mAllSmartCardsLabel: String


    /**
     * Set in setupDialog and read later by the button styling, the list setup and the Activity
     * cast.
     */
    private var context: Context? = null
    /**
     * Assigned only through create(); when null, apply reports nothing.
     */
    private var listener: UserProfileMyContentInterface? = null
    private var unbinder: Unbinder? = null
    /**
     * Its id picks the button color, with 0 used when null; it is also passed to the adapter.
     */
    private var organization: Organization? = null
    /**
     * Kept from setupDialog so the click handlers can dismiss it.
     */
    private var dialog: Dialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var sheetExpanded: Boolean = false
    private var cardTypeAdapter: UserProfileV2MainCardTypesFilterAdapter? = null

    /**
     * Tracks expand and collapse in sheetExpanded and dismisses the fragment when the sheet is
     * hidden.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            @Suppress("DEPRECATION")
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> sheetExpanded = true
                BottomSheetBehavior.STATE_COLLAPSED -> sheetExpanded = false
                // Swiping the sheet fully down closes the whole dialog fragment.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    sheetExpanded = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    companion object {
        /**
         * Sets organization and listener as plain fields on the new instance, so they exist only
         * on this instance and are read by later steps.
         */
        @JvmStatic
        fun create(organization: Organization?, userProfileMyContentInterface: UserProfileMyContentInterface): UserProfileMyContentFilterBottomSheet {
            return UserProfileMyContentFilterBottomSheet().apply {
                this.organization = organization
                this.listener = userProfileMyContentInterface
            }
        }
    }


    /**
     * Needs setupDialog to have run first, since both steps use views and the context it set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        styleApplyButton()
        setupCardTypeList()
    }

    private fun styleApplyButton() {
        // Color.parseColor throws IllegalArgumentException if the returned string is not a valid
        // color.
        val parseColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                context,
                organization?.id ?: 0))
        mApplyBtn.background = DrawableUtil.getTintedDrawable(context,
                R.drawable.button_common_solid_rounded_corner, parseColor)
        mApplyBtn.setTextColor(ContextCompat.getColor(context!!, R.color.white))
    }

    private fun setupCardTypeList() {
        // If the RecyclerView was never bound, cardTypeAdapter stays null and reset does nothing.
        if (::mCardTypeListRV.isInitialized) {
            mCardTypeListRV.layoutManager = LinearLayoutManager(context)
            cardTypeAdapter = UserProfileV2MainCardTypesFilterAdapter(createStandardTypes(), organization)
            mCardTypeListRV.adapter = cardTypeAdapter
        }
    }

    /**
     * Three fixed choices in display order, pathway, journey and all smart cards, each pairing a
     * localized label with a fixed slug.
     */
    private fun createStandardTypes() : List<OrganizationStandardTypes>{
        val output = mutableListOf<OrganizationStandardTypes>()
        output.add(OrganizationStandardTypes().apply {
            label = mPathwayLabel
            slug = "pathway"
        })

        output.add(OrganizationStandardTypes().apply {
            label = mJourneyLabel
            slug = "journey"
        })

        output.add(OrganizationStandardTypes().apply {
            label = mAllSmartCardsLabel
            slug = "allSmartCards"
        })

        return output
    }

    @OnClick(R.id.btn_contentFilterType_apply)
    fun onClickApply() {
        // The listener gets the selection before the dialog closes.
        val selectedFilters : List<OrganizationStandardTypes>? = cardTypeAdapter?.getSelectedCardTypes()
        listener?.onFiltersApplied(selectedFilters as MutableList<OrganizationStandardTypes>)
        dialog?.dismiss()
    }

    @OnClick(R.id.btn_contentFilterType_reset)
    fun onClickReset() {
        // Clears the adapter's selection only; the listener hears nothing until apply.
        cardTypeAdapter?.clearSelections()
    }

    @OnClick(R.id.iv_contentFilterType_cancel)
    fun onCancelClick() {
        dialog?.dismiss()
    }


    /**
     * setupDialog is a library-restricted hook, hence the suppression; the sheet content is built
     * here instead of in onCreateView.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        this.dialog = dialog
        val contentView = View.inflate(context,
                R.layout.layout_user_profile_my_content_filter_bottom_sheet, null)
        // Injects every @BindView, @BindString and @BindDimen member from the inflated layout;
        // onDestroyView releases the returned Unbinder.
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        val window = dialog.window
        if (window != null) {
            // design_bottom_sheet is the material library's sheet container; it gets the
            // rounded-corner background.
            val bottomSheet = window.findViewById(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(
                    R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // Valid only after setContentView, which places contentView inside that container, whose
        // CoordinatorLayout params hold the BottomSheetBehavior.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val view = contentView.parent as View
        view.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        contentView.measure(0, 0)
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        // Collapsed, the sheet shows mBottomSheetPeakHeight pixels; expanded, it can reach the
        // full height set below.
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        // The container takes the whole screen height, e.g. 1920 px on a 1080x1920 display, while
        // collapsed it still peeks at the bound dimension.
        params.height = screenHeight
        view.layoutParams = params
    }

    /**
     * Nulling the Unbinder after use keeps a repeated call from unbinding twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }

    /**
     * Implemented by the host to receive the chosen filter types when apply is pressed.
     */
    interface UserProfileMyContentInterface {
        fun onFiltersApplied(selectedFilterList: MutableList<OrganizationStandardTypes>)
    }
}
