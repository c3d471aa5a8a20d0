/*
 * Shows a bottom-sheet dialog that offers cancel and next buttons while signing in, with the next
 * button tinted in the user's organization colour. A caller makes it through newInstance, attaches
 * a listener and shows it; setupDialog then inflates and binds the layout, fits the sheet to the
 * screen height and styles the button. bottomSheetCallback ties sheet state to the handle icon and
 * the shared sheetShowing flag, and on the hidden state it tells the listener and dismisses the
 * dialog. hideBottomSheet and the cancel button drive the sheet into that hidden state. Failures
 * throughout are caught and logged only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.login.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField

import timber.log.Timber

class MFAContentBottomSheetFragment : BottomSheetDialogFragment() {
    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    /**
     * Filled in pixels by ButterKnife.bind in setupDialog and used there as the peek height; it
     * holds 0 until binding runs.
     */
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight = 0

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView
    /**
     * Written only by newInstance, which keeps here the new fragment it builds rather than this
     * one.
     */
    private var fragmentInstance: MFAContentBottomSheetFragment? = null
    /**
     * Assigned from getContext() in setupDialog and read by initialize and setupUI, so those see
     * null until setupDialog has run.
     */
    private var context: Context? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var loggedInUser: User? = null
    private var listener: MFAContentBottomSheetFragmentListener? = null
    /**
     * True while the sheet is shown or expanded; cancel, collapse, hide and hideBottomSheet all
     * reset it to false.
     */
    private var sheetShowing = false
    private var unbinder: Unbinder? = null

    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mUnSelectedColor = 0
    private var themeColor = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
    }

    @OnClick(R.id.btn_cancel)
    fun onBottomSheetCancel() {
        try {
            hideBottomSheet()
        } catch (e: Exception) {
            // Errors are swallowed either way; the flag only decides whether they are logged.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBottomSheetCancel ==>> ${e.message}")
            }
        }
    }

    @OnClick(R.id.btn_next)
    fun onBottomSheetNext() {
        try {
            // With no listener set, the next button does nothing.
            listener?.onNextClicked()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBottomSheetNext ==>> ${e.message}")
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sheetShowing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbinding, the lateinit views must not be touched until setupDialog binds a new
        // view.
        unbinder?.unbind()
        unbinder = null
    }

    /**
     * Called on an existing instance; only the returned fragment carries the user, and a null user
     * later falls back to organization id 0 for colours.
     */
    fun newInstance(loggedInUser: User?): MFAContentBottomSheetFragment? {
        fragmentInstance = MFAContentBottomSheetFragment()
        fragmentInstance?.loggedInUser = loggedInUser
        return fragmentInstance
    }

    fun setListener(listener: MFAContentBottomSheetFragmentListener?) {
        this.listener = listener
    }

    private fun <C> getComponent(componentType: Class<C>): C {
        // Class.cast throws ClassCastException when the activity's component is not of
        // componentType, which initialize catches and logs.
        return componentType.cast((activity as HasComponent<*>?)?.getComponent())
    }

    private fun initialize() {
        try {
            // Injection is attempted only when hosted by LoginWithPasswordActivity; any other host
            // skips it silently.
            if (context is LoginWithPasswordActivity) {
                getComponent(LoginComponent::class.java).injectMFAContentBottomSheetFragment(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initialize ==>> ${e.message}")
            }
        }
    }

    private fun setupUI() {
        try {
            // The !! makes a null context throw, which the catch below turns into a logged error,
            // leaving the button unstyled.
            mBtnNext.setTextColor(context?.let { ContextCompat.getColor(it, R.color.theme_default_btn_text_color) }!!)
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the
            // catch then skips enabling the button.
            mBtnNext.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        loggedInUser?.organizationId ?: 0
                    )
                )
            )
            mBtnNext.isEnabled = true
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUI ==>> ${e.message}")
            }
        }
    }

    fun hideBottomSheet() {
        try {
            // Each state change is passed to bottomSheetCallback; reaching hidden there notifies
            // the listener and dismisses the dialog.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            // A zero peek height keeps the sheet from showing a collapsed strip after being
            // hidden.
            bottomSheetBehavior?.peekHeight = 0
            sheetShowing = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideBottomSheet ==>> ${e.message}")
            }
        }
    }

    interface MFAContentBottomSheetFragmentListener {
        /**
         * Called from bottomSheetCallback just before the dialog is dismissed.
         */
        fun onSheetHidden()
        fun onNextClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to organization id 0 when no user was set through newInstance.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, loggedInUser?.organizationId ?: 0));
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        val view: View = View.inflate(getContext(), R.layout.fragment_mfa_content_bottom_sheet, null)
        // Binding must precede setupUI and the callback, which use the bound views, drawables and
        // dimensions.
        unbinder = ButterKnife.bind(this, view)
        sheetShowing = true
        dialog.setContentView(view)
        // Replaces the background of the library's design_bottom_sheet container with rounded
        // corners.
        dialog.window?.let { it.findViewById<FrameLayout>(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner) }
        // The inflated view's parent is that sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior.
        val params: CoordinatorLayout.LayoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val parent = view.parent as View
        var temp = parent
        temp.fitsSystemWindows = true
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's params hold no
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(temp)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // For example, on a display 2280 pixels tall the sheet is given a height of 2280.
        val height = metrics.heightPixels
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        val layoutParams = params
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val sheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>
            sheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // Stretch the sheet to the full screen height
        layoutParams.height = height
        temp.layoutParams = (layoutParams)
        // Runs last, after context is assigned and the views are bound.
        setupUI()
    }

    // Swaps the handle icon on expand/collapse and notifies the listener when the sheet is hidden
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // The down arrow signals that the expanded sheet can be dragged down.
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
                    sheetShowing = true
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
                    sheetShowing = false
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    try {
                        listener?.onSheetHidden()
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onStateChanged STATE_HIDDEN ==>> ${e.message}")
                        }
                    }
                    // Dismissal follows the listener call, so the listener runs while the dialog
                    // still exists.
                    dismiss()
                    sheetShowing = false
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
