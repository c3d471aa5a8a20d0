/*
 * Shows a bottom sheet where a user compares subscription bundles and acts on one of them. A
 * two-column grid lists the bundles, and the one picked appears above it with its highlights,
 * description, an optional courses link and a continue button. setupDialog inflates and binds the
 * views, sizes the sheet to the display, derives the accent color from the user's organization and
 * builds the views. onActivityCreated then injects the presenter and asks it for subscription
 * data, which returns through showSubscriptionData; later picks in the grid go through showBundle
 * and updateContinueButton. Checkout, channel clicks and dismissal go to the listener, which must
 * be set before onCreate because user and organization are read from it there.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SubscriptionBundleHighlight
import com.galvatro.domain.model.SubscriptionData
import com.galvatro.domain.model.SubscriptionGroupBundle
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserSubscriptionItem
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.userProfileV2.UserProfileMySubscriptionTabView
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter
import com.galvatro.feature.userProfileV2.view.activity.UserProfileV2Activity
import com.galvatro.feature.userProfileV2.view.adapter.BundleHighLightsAdapter
import com.galvatro.feature.userProfileV2.view.adapter.ComparePlansSubscriptionAdapter
import com.galvatro.util.BrowserUtility
import com.galvatro.util.DrawableUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Acts as the presenter's view, so fetched data arrives through showSubscriptionData.
 */
class SubscriptionPlansBottomSheetDialog :
    BottomSheetDialogFragment(), UserProfileMySubscriptionTabView {

    companion object {
        @JvmStatic
        fun newInstance(subscription: UserSubscriptionItem?): SubscriptionPlansBottomSheetDialog {
            // The item is stored in the companion, so every instance reads the item from the
            // latest newInstance call; it decides the fetch URL and the disabled button's label.
            selectedSubscriptionItem = subscription
            return SubscriptionPlansBottomSheetDialog()
        }

        private var selectedSubscriptionItem: UserSubscriptionItem? = null
    }

    /**
     * Also set through setListener; it must be in place before onCreate, which copies user and
     * organization from it.
     */
    @JvmField var listener: SubscriptionPlansBottomSheetDialogListener? = null
    private var context: Context? = null
    private var subscriptionData: SubscriptionData? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var stateIconView: AppCompatImageView? = null
    private var collapsedIconDrawable: Drawable? = null
    private var expandedIconDrawable: Drawable? = null
    /**
     * Stays 0 until setupDialog parses the organization color, which happens before initViews
     * hands it to the adapters and views.
     */
    private var accentColor: Int = 0
    private var dialog: Dialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var unbinder: Unbinder? = null
    private var bundleHighLightsAdapter: BundleHighLightsAdapter? = null
    private var comparePlansAdapter: ComparePlansSubscriptionAdapter? = null
    private var selectedBundle: SubscriptionGroupBundle? = null

    @BindView(R.id.iv_close)
    lateinit var mIvClose: AppCompatImageView

    @BindView(R.id.layout_bottom_sheet_selected_item_ui)
    lateinit var mLayoutBottomSheetSelectedItemUi: ConstraintLayout

    @BindView(R.id.layout_bottom_sheet_selected_inner_item_ui)
    lateinit var mLayoutBottomSheetSelectedInnerItemUi: ConstraintLayout

    @BindView(R.id.tv_subscription_most_popular)
    lateinit var mTvSubscriptionMostPopular: AppCompatTextView

    @BindView(R.id.iv_bookmark)
    lateinit var mIvBookmark: AppCompatImageView

    @BindView(R.id.tv_subscription_title)
    lateinit var mTvSubscriptionTitle: AppCompatTextView

    @BindView(R.id.tv_subscription_description)
    lateinit var mTvSubscriptionDescription: RichEditor

    @BindView(R.id.tv_subscription_view_course)
    lateinit var mTvSubscriptionViewCourse: AppCompatTextView

    @BindView(R.id.continue_btn)
    lateinit var mContinueBtn: MaterialButton

    @BindView(R.id.bundle_high_lights_recycler_view)
    lateinit var mBundleHighLightsRecyclerView: RecyclerView

    @BindView(R.id.subscription_recycler_view)
    lateinit var mSubscriptionRecyclerView: RecyclerView

    @Inject
    lateinit var mUserProfileV2MySubscriptionTabPresenter: UserProfileV2MySubscriptionTabPresenter

    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindString(R.string.most_popular_label)
    lateinit var mMostPopularLabel: String

    @BindString(R.string.switch_to_this_plan)
    lateinit var mContinueButtonText: String

    @BindString(R.string.current_plan_label)
    lateinit var mCurrentPlanLabel: String

    @BindString(R.string.feed_constants_subscribed_button)
    lateinit var mSubscribedButtonText: String

    @BindString(R.string.view_courses_label)
    lateinit var mViewCoursesLabel: String

    @BindDrawable(R.drawable.subscription_selected_border_view_drawable)
    lateinit var mSubscriptionSelectedBorderViewDrawable: Drawable

    @BindDrawable(R.drawable.ic_bookmark_v3)
    lateinit var mIcBookmarkV3: Drawable

    /**
     * BindDimen yields pixel sizes, so these three fields hold pixels, not dp or sp.
     */
    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindDimen(R.dimen.dimen_14sp)
    @JvmField
    var mDimen14Sp: Int = 0

    /**
     * Used as the sheet's peek height, the height visible while collapsed.
     */
    @BindDimen(R.dimen.dimen_450dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first: it supplies and attaches the presenter that
        // requestSubscriptionChange calls.
        injectDependencies()
        requestSubscriptionChange()
    }

    /**
     * Needs accentColor already set, since the border, the bookmark tint, the editor text color
     * and both adapters take it here.
     */
    private fun initViews() {
        mIvClose.setOnClickListener { dismissSheet() }
        setupDescriptionEditor()
        updateSelectedBorder()
        setupBookmarkIcon()
        setBundleHighLightsRecyclerView()
        setupCompareRecycler()
    }

    private fun requestSubscriptionChange() {
        // The fetch runs only when injection found a matching host component; the URL is null when
        // newInstance got no item.
        if (this::mUserProfileV2MySubscriptionTabPresenter.isInitialized) {
            mUserProfileV2MySubscriptionTabPresenter.fetchSubscription(selectedSubscriptionItem?.changeSubscriptionUrl)
        }
    }

    /**
     * A null result, or one without bundles, leaves the grid empty and the detail area as laid
     * out.
     */
    override fun showSubscriptionData(data: SubscriptionData?) {
        subscriptionData = data
        populateSubscriptions()
    }

    override fun showSubscriptionError(errorMessage: String?) {
    }

    private fun setupCompareRecycler() {
        context?.let {
            // Starts empty; populateSubscriptions fills it once data arrives.
            val bundleItems: ArrayList<SubscriptionGroupBundle> = ArrayList()
            comparePlansAdapter = ComparePlansSubscriptionAdapter(it,accentColor, bundleItems)
            comparePlansAdapter?.setListener(object :
                ComparePlansSubscriptionAdapter.ComparePlansSubscriptionAdapterListener {
                // A pick in the grid replaces the shown bundle and enables continue only when that
                // bundle is not already subscribed.
                override fun onBundleSelected(subscriptionGroupBundle: SubscriptionGroupBundle) {
                    showBundle(subscriptionGroupBundle)
                    updateContinueButton(!subscriptionGroupBundle.isSubscribed)

                }
            })
            // Two vertical columns; setSpanCount repeats the constructor's count.
            val gridLayoutManager = StaggeredGridLayoutManager(2,RecyclerView.VERTICAL)
            gridLayoutManager.setSpanCount(2);
            mSubscriptionRecyclerView.layoutManager = gridLayoutManager
            mSubscriptionRecyclerView.adapter = comparePlansAdapter
        }

    }

    private fun setBundleHighLightsRecyclerView() {
        context?.let {
            val bundleItems: ArrayList<SubscriptionBundleHighlight> = ArrayList()
            bundleHighLightsAdapter = BundleHighLightsAdapter(it,accentColor, bundleItems)
            bundleHighLightsAdapter?.setListener(object :
                BundleHighLightsAdapter.BundleHighLightsAdapterListener {
                override fun onBundleClicked() {
                }
            })
            mBundleHighLightsRecyclerView.layoutManager = WrapContentLinearLayoutManager(it)
            mBundleHighLightsRecyclerView.adapter = bundleHighLightsAdapter
            // Disabling nested scrolling lets the highlight list move with the surrounding sheet
            // instead of scrolling on its own.
            mBundleHighLightsRecyclerView.isNestedScrollingEnabled = false
        }

    }

    private fun populateSubscriptions() {
        subscriptionData?.let {
            it.subscriptionInnerData?.let {
                it.subscriptionGroupBundle?.takeIf { it.isNotEmpty() }?.let {
                    // Marks the first bundle selected on the data object itself before the adapter
                    // gets the list, so the grid and the detail area agree. With three bundles,
                    // bundle 0 is highlighted, shown, and decides the button state.
                    it.get(0).isSelected = true
                    comparePlansAdapter?.updateItemList(it)
                    showBundle(it.get(0))
                    updateContinueButton(!it.get(0).isSubscribed);

                }
            }
        }
    }
    /**
     * Records the bundle as selectedBundle even when it is null; for null, nothing on screen
     * changes.
     */
    private fun showBundle(bundle: SubscriptionGroupBundle?) {
        selectedBundle = bundle
        bundle?.let {
            it.subscriptionBundleHighlight?.let {
                // The highlight list keeps its previous contents when the bundle has no
                // highlights.
                bundleHighLightsAdapter?.updateItems(it)
            }
            showView(mLayoutBottomSheetSelectedItemUi)
            showView(mContinueBtn)
            val checkoutUrl = bundle.checkoutUrl
            // With no checkout URL the button stays visible but its click handler is removed, so
            // taps do nothing.
            if (checkoutUrl != null && checkoutUrl.isNotNullOrEmpty()) {
                mContinueBtn?.setOnClickListener { listener?.onCheckout(checkoutUrl) }
            } else {
                mContinueBtn?.setOnClickListener(null)
            }

            // isMostPopular is nullable; only true counts, and null is treated as not popular.
            if (it.isMostPopular == true) {
                mTvSubscriptionMostPopular.setTextColor(accentColor)
                mTvSubscriptionMostPopular.text = mMostPopularLabel
                showView(mIvBookmark)

            } else {
                mTvSubscriptionMostPopular.text = " "
                hideView(mIvBookmark)

            }
            it.bundleName?.let {
                mTvSubscriptionTitle.text = it
            }
            // The short description is placed into the HTML font template with String.format,
            // converted by MarkDownToHtmlUtil and loaded into the editor, which is reconfigured
            // first.
            it.bundleShortDescription?.let {
                setupDescriptionEditor()
                mTvSubscriptionDescription.setHtml(
                    MarkDownToHtmlUtil.toHtml(
                        String.format(
                            mHTMLDefaultFontSize, it
                        )
                    )
                )
            }
            if (it.channelUrl.isNotNullOrEmpty()) {
                showView(mTvSubscriptionViewCourse)
                mTvSubscriptionViewCourse.text = mViewCoursesLabel
                mTvSubscriptionViewCourse.paintFlags =
                    mTvSubscriptionViewCourse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                mTvSubscriptionViewCourse.setTextColor(accentColor)
                mTvSubscriptionViewCourse.setOnClickListener {
                    // channelUrl is parsed as a decimal integer id for the listener, read at click
                    // time from the bundle captured here.
                    bundle.channelUrl?.let { channelID ->
                        listener?.onChannelClick(Integer.valueOf(channelID))
                    }
                }

            } else {
                hideView(mTvSubscriptionViewCourse)
            }
        }

    }

    /**
     * Enabled, the button uses the accent color for stroke and fill with the switch-plan text;
     * disabled, it gets the border color, a 1px stroke and the secondary fill. customText
     * overrides either label, though callers here pass only the flag.
     */
    private fun updateContinueButton(isEnable: Boolean, customText: String? = null) {
        mContinueBtn?.let {button->
            context?.let {context ->
                if (isEnable) {
                    button.strokeColor = ColorStateList.valueOf(accentColor)
                    button.setTextColor(ContextCompat.getColorStateList(context,R.color.theme_default_btn_text_color))
                    button.backgroundTintList =
                        ColorStateList.valueOf(accentColor)
                    button.isEnabled = true
                    button.text = customText ?:mContinueButtonText

                } else {
                    context.resources?.let {
                        button.strokeColor = ColorStateList.valueOf(it.getColor(R.color.border_color))
                    }
                    button.strokeWidth = 1
                    button.setTextColor(ContextCompat.getColorStateList(context,R.color.theme_default_btn_text_color))
                    context.resources?.let {
                        button.backgroundTintList =
                            ColorStateList.valueOf(it.getColor(R.color.themeDefaultSecondaryColor))
                    }
                    button.isEnabled = false
                    // When the sheet was opened for a subscription item the disabled label reads
                    // as subscribed, otherwise as the current plan.
                    if(selectedSubscriptionItem != null){
                        button.text = customText ?: mSubscribedButtonText

                    }else button.text = customText ?: mCurrentPlanLabel

                }


            }
        }
    }

    private fun injectDependencies() {
        // Picks the Dagger component by the host activity type, using the context field set in
        // setupDialog; any other host gets no injection.
        when (context) {
            is ArticleDetailV2Activity -> getHostComponent<ArticleDetailV2Component>(ArticleDetailV2Component::class.java)?.injectSubscriptionPlans(
                this@SubscriptionPlansBottomSheetDialog
            )
            is UserProfileV2Activity -> getHostComponent<UserProfileV2Component>(
                UserProfileV2Component::class.java
            )?.injectSubscriptionPlansDialog(this@SubscriptionPlansBottomSheetDialog)
        }
        // Attaching makes this fragment the presenter's view, so results come back through
        // showSubscriptionData.
        mUserProfileV2MySubscriptionTabPresenter.attachView(this@SubscriptionPlansBottomSheetDialog)
    }

    /**
     * Returns null when the activity does not implement HasComponent; Class.cast throws if the
     * component is of another type.
     */
    private fun <C> getHostComponent(componentType: Class<C>): C? =
        componentType.cast((activity as? HasComponent<*>)?.getComponent())

    /**
     * Runs from initViews and again before each description load, so the editor is read-only,
     * centered, transparent and accent-colored whenever HTML is set.
     */
    private fun setupDescriptionEditor() {
        BrowserUtility.configureWebView(
            context,
            mTvSubscriptionDescription,
            user
        )
        mTvSubscriptionDescription.settings.javaScriptCanOpenWindowsAutomatically = true
        mTvSubscriptionDescription.setInputEnabled(false)
        mTvSubscriptionDescription.setTextColor(accentColor)
        mTvSubscriptionDescription.setTextAlignToCenter()
        mTvSubscriptionDescription.setEditorBackgroundColor(Color.TRANSPARENT)
        mTvSubscriptionDescription.setBackgroundColor(Color.TRANSPARENT)
        mTvSubscriptionDescription.settings.defaultFontSize = mDimen14Sp
    }


    fun setListener(onBottomSheetItemClickListener: SubscriptionPlansBottomSheetDialogListener?) {
        listener = onBottomSheetItemClickListener
    }

    /**
     * Only a GradientDrawable background gets the 1dp accent stroke; any other background is left
     * as is.
     */
    fun updateSelectedBorder() {
        (mLayoutBottomSheetSelectedInnerItemUi.background as? GradientDrawable)?.setStroke(
            mDimen1Dp,
            accentColor
        )
    }

    interface SubscriptionPlansBottomSheetDialogListener {
        val user: User?
        val organization: Organization?
        fun onDismiss()
        /**
         * Receives the shown bundle's checkout URL, which showBundle only passes when it is
         * non-empty.
         */
        fun onCheckout(url: String)
        fun onClickItem()
        fun onChannelClick(channelId: Int)
    }

    /**
     * Notifies the listener first, then dismisses only if the dialog exists and is showing, so a
     * second call reaches the listener again but dismisses nothing.
     */
    fun dismissSheet() {
        listener?.onDismiss()
        if (isNotNull(dialog) && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stateIconView?.setImageDrawable(collapsedIconDrawable)
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        stateIconView?.setImageDrawable(expandedIconDrawable)
                    }

                    // Dragging the sheet fully down goes through dismissSheet, so the listener
                    // hears of it as it does for a close tap.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismissSheet()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no impl needed
            }
        }

    /**
     * Sets the tinted icon as the view's background rather than its image source.
     */
    fun setupBookmarkIcon() {
        mIvBookmark.background =
            DrawableUtil.getTintedDrawable(getContext(), R.drawable.ic_bookmark_v3, accentColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener set after this point leaves user and organization null; a null user later
        // gives organization id 0 for the accent color.
        user = listener?.user
        organization = listener?.organization
    }

    /**
     * setupDialog is restricted API in DialogFragment, hence the lint suppression; it runs before
     * onActivityCreated, so context and views are ready when injection and fetch happen.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Stores the fragment context in the field that injectDependencies, the adapters and the
        // button code read.
        context = getContext()
        this.dialog = dialog
        val contentView =
            View.inflate(
                context,
                R.layout.layout_bootom_sheet_subscriptions_plans,
                null
            )
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)

        // Back presses and outside taps do not close the sheet; only the close icon or hiding the
        // sheet does.
        this.setCancelable(false)

        dialog.window?.let { window->
            (window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The content view's parent is the Material bottom sheet container inside a
        // CoordinatorLayout, so its params carry the BottomSheetBehavior.
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior
        // setBottomSheetCallback replaces any earlier callback, so the sheet reports state changes
        // only to bottomSheetCallback.
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }

        (contentView.parent as View).fitsSystemWindows = true

        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val unvisibleDisplayHeight: Int
        val displayMetrics = DisplayMetrics()
        // From API 30 the real metrics include system bar areas, while older versions use the
        // default display's metrics; both branches require the context to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) (context as Activity).display?.getRealMetrics(
            displayMetrics
        ) else (context as Activity).windowManager.defaultDisplay.getMetrics(
            displayMetrics
        )
        unvisibleDisplayHeight = displayMetrics.heightPixels

        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior: BottomSheetBehavior<*> =
                layoutParams.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet is as tall as the display, while only the peek height shows when collapsed: on
        // a 2400px-tall display the sheet is 2400px and collapses to mBottomSheetPeakHeight
        // pixels.
        layoutParams.height = unvisibleDisplayHeight
        (contentView.parent as View).layoutParams = layoutParams
        // Parses the organization's primary color string, which Color.parseColor rejects with an
        // exception if unreadable; this must precede initViews, which passes the result on.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        initViews()

    }
}
