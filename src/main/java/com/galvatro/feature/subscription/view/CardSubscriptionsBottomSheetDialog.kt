/*
 * Builds a bottom sheet that lists purchase options for a card and reports checkout, dismissal and
 * promotion clicks to a listener. Construction changes the option list inside the passed
 * CardSubscription: it clears every selection, inserts the card's own prices and a promoted-plan
 * entry once each (flags on that object block repeats), then preselects the first non-promoted
 * option. show() then inflates the layout, colours the subscribe button from the organisation
 * colour, hands the list to the adapter and sets up the sheet's behaviour. Adapter selections
 * overwrite selectedSubscription, which the subscribe button reads at click time for its checkout
 * URL.
 */
package com.galvatro.feature.subscription.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AvailableSubscriptions
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardSubscription
import com.galvatro.domain.model.CardSubscriptionInnerData
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.subscription.view.adapter.CardSubscriptionBottomSheetAdapter
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import timber.log.Timber

/**
 * Constructor arguments are copied into the nullable fields below by init, and every helper reads
 * those fields rather than the parameters.
 */
class CardSubscriptionsBottomSheetDialog(context : Context, card: Card?, cardSubscription: CardSubscription, user: User?, subscriptionsBottomSheetItemClickListener: CardSubscriptionsBottomSheetItemClickListener?) {

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var behaviorBarView: AppCompatImageView? = null
    private var user: User? = null
    private var card: Card? = null
    private var context: Context? = null
    private var cardSubscription: CardSubscription? = null
    private var subscribeButton: MaterialButton? = null
    private var clickListener: CardSubscriptionsBottomSheetItemClickListener? = null
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    /**
     * The option whose checkoutUrl the subscribe button sends. selectFirstItem sets it during
     * construction and onOptionSelected replaces it; it stays null when the list is null or empty.
     */
    private var selectedSubscription: AvailableSubscriptions? = null
    /**
     * Stays 0 until show() parses the organisation colour, so applySubscribeButtonState must not
     * run with isEnable true before that assignment.
     */
    private var themeColor:Int=0

    fun setClickListener(onBottomSheetItemClickListener: CardSubscriptionsBottomSheetItemClickListener?) {
        this.clickListener = onBottomSheetItemClickListener
    }

    /**
     * The order matters. Deselecting first clears flags left by an earlier dialog built on the
     * same CardSubscription. Prices go in before the promoted entry because addPromotedOption uses
     * hasLocalPrices to pick its index. selectFirstItem runs last so it sees every inserted
     * option.
     */
    init {
        this.user = user
        this.card = card
        this.context = context
        this.cardSubscription = cardSubscription
        deselectAllOptions(cardSubscription)
        setClickListener(subscriptionsBottomSheetItemClickListener)
        addPriceOptions()
        addPromotedOption()
        selectFirstItem()
    }

    /**
     * Adds the card's own prices as individual purchase options at the top of the list, once.
     */
    private fun addPriceOptions() {
        // The flag lives on the shared CardSubscription, so a second dialog built from the same
        // object does not insert the prices again. The flag is set whenever retailAllowed is true,
        // even if the card has no prices.
        if (cardSubscription != null && !cardSubscription!!.isCardPricesAddedLocally) {
            if (cardSubscription?.cardSubscriptionInnerData?.retailAllowed == true) {
                cardSubscription!!.isCardPricesAddedLocally = true
                val prices = cardSubscription?.card?.priceMetaData?.prices
                if (prices != null && prices.isNotEmpty()) {
                    // Each price is inserted at index 0, which reverses their order. With prices
                    // [A, B] and an existing option x, the list goes from [x] to [A, x] to [B, A,
                    // x].
                    for (price in prices) {
                        val priceOption = AvailableSubscriptions()
                        priceOption.bundleName = context?.resources?.getString(R.string.individual_course_label)
                        priceOption.amount = price.amount
                        priceOption.currency = price.symbol
                        priceOption.checkoutUrl = cardSubscription?.card?.link?.originalUrl
                        if (isNull(cardSubscription)) {
                            cardSubscription = CardSubscription()
                            cardSubscription!!.cardSubscriptionInnerData = CardSubscriptionInnerData()
                            cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions = ArrayList()
                        } else {
                            if (isNull(cardSubscription!!.cardSubscriptionInnerData)) {
                                cardSubscription!!.cardSubscriptionInnerData = CardSubscriptionInnerData()
                                cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions = ArrayList()
                            } else {
                                if (isNull(cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions)) {
                                    cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions = ArrayList()
                                }
                            }
                        }
                        cardSubscription?.cardSubscriptionInnerData?.availableSubscriptions?.add(0, priceOption)
                    }
                }
            }
        }
    }

    /**
     * Inserts the promoted plan option, after the local price option if one was added.
     */
    private fun addPromotedOption() {
        // The promoted entry is added only when some existing option carries a bundleSku. Because
        // this runs after addPriceOptions, the local price entries (which have no bundleSku) never
        // count toward that check.
        if (cardSubscription != null && !cardSubscription!!.isPromotedAddedLocally && hasBundleSkuOption()) {
            // Index 1 puts the promoted entry right after the first inserted price. Continuing the
            // earlier example, [B, A, x] becomes [B, P, A, x]. With no local prices it goes to the
            // front: [P, x].
            var itemPosition = if (hasLocalPrices()) 1 else 0
            cardSubscription!!.isPromotedAddedLocally = true
            val promotedPlansOption = AvailableSubscriptions()
            promotedPlansOption.isPromotedPlanOption = true
            if (isNull(cardSubscription)) {
                cardSubscription = CardSubscription()
                cardSubscription!!.cardSubscriptionInnerData = CardSubscriptionInnerData()
                cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions = ArrayList()
            } else {
                if (isNull(cardSubscription!!.cardSubscriptionInnerData)) {
                    cardSubscription!!.cardSubscriptionInnerData = CardSubscriptionInnerData()
                    cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions = ArrayList()
                } else {
                    if (isNull(cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions)) {
                        cardSubscription!!.cardSubscriptionInnerData!!.availableSubscriptions = ArrayList()
                    }
                }
            }
            cardSubscription?.cardSubscriptionInnerData?.availableSubscriptions?.add(itemPosition, promotedPlansOption)
        }
    }

    /**
     * This is true only when the flag is set and the card has at least one price to insert.
     */
    private fun hasLocalPrices(): Boolean {
        // This reads the same prices list that addPriceOptions iterated, so together with the flag
        // it tells whether at least one price entry was actually inserted.
        val prices = cardSubscription?.card?.priceMetaData?.prices
        return cardSubscription != null && cardSubscription!!.isCardPricesAddedLocally && prices != null && prices.isNotEmpty()
    }

    /**
     * Resets isOptionSelected on every existing option. Any exception is swallowed and is logged
     * only when EdDataConstant.enableFlag is true.
     */
    private fun deselectAllOptions(cardSubscription: CardSubscription?) {
        try {
            if (cardSubscription != null) {
                val availableSubscriptions = cardSubscription.cardSubscriptionInnerData?.availableSubscriptions
                if (availableSubscriptions != null && availableSubscriptions.isNotEmpty()) {
                    for (availableSubscription in availableSubscriptions) {
                        availableSubscription.isOptionSelected = false
                    }
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in deselectsAllOptionsOnStart ==>> " + e.message)
        }
    }

    /**
     * Hiding the sheet routes through dismiss() so the listener hears about it. Expanding swaps
     * the handle icon to the down arrow and collapsing swaps it back to the bar. Any other state
     * leaves the icon unchanged.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                BottomSheetBehavior.STATE_EXPANDED -> {
                    behaviorBarView?.setImageDrawable(downArrowDrawable)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    behaviorBarView?.setImageDrawable(horizontalBarDrawable)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Nothing happens while subscribeButton is null, which is the case until show() finds it. A
     * null customText falls back to the buy-now label. The disabled branch sets no click listener,
     * so a listener from an earlier enabled call remains attached while the button is disabled.
     */
    private fun applySubscribeButtonState(isEnable: Boolean, customText: String? = null) {
        if (subscribeButton != null && context != null) {
            if (isEnable) {
                subscribeButton!!.strokeColor = ColorStateList.valueOf(themeColor)
                subscribeButton!!.setTextColor(ContextCompat.getColorStateList(context!!, R.color.theme_default_btn_text_color))
                subscribeButton!!.backgroundTintList = ColorStateList.valueOf(themeColor)
                subscribeButton!!.isEnabled = true
                subscribeButton!!.text = customText ?: context!!.resources?.getString(R.string.buy_now_label)
                // The listener reads selectedSubscription when it is clicked rather than when it
                // is set, so later selections change the URL without reattaching it.
                subscribeButton!!.setOnClickListener {
                    // If the current selection has no checkoutUrl, the click does nothing.
                    if (selectedSubscription?.checkoutUrl != null) {
                        clickListener?.onCheckout(selectedSubscription?.checkoutUrl!!)
                    }
                }
            } else {
                if (context?.resources != null) {
                    subscribeButton!!.strokeColor = ColorStateList.valueOf(context?.resources?.getColor(R.color.border_color)!!)
                }
                subscribeButton!!.strokeWidth = 1
                subscribeButton!!.setTextColor(ContextCompat.getColorStateList(context!!, R.color.theme_default_btn_text_color))
                if (context?.resources != null) {
                    subscribeButton!!.backgroundTintList = ColorStateList.valueOf(context?.resources?.getColor(R.color.themeDefaultSecondaryColor)!!)
                }
                subscribeButton!!.isEnabled = false
                subscribeButton!!.text = customText ?: context!!.resources?.getString(R.string.buy_now_label)
            }
        }
    }

    /**
     * Scans the whole list without stopping early. It returns true if any option has a non-null
     * bundleSku, and false for a null or empty list.
     */
    private fun hasBundleSkuOption(): Boolean {
        var isBundleSkuPresent = false
        if (cardSubscription != null) {
            val availableSubscriptions = cardSubscription?.cardSubscriptionInnerData?.availableSubscriptions
            if (availableSubscriptions != null) {
                for (availableSubscription in availableSubscriptions) {
                    if (isNotNull(availableSubscription?.bundleSku)) {
                        isBundleSkuPresent = true
                    }
                }
            }
        }
        return isBundleSkuPresent
    }

    /**
     * Receives events from the list adapter: channel taps open a profile, compare taps go to the
     * listener, and option taps update the selection and the button.
     */
    private val adapterListener: CardSubscriptionBottomSheetAdapter.AdapterListener = object : CardSubscriptionBottomSheetAdapter.AdapterListener {
        override fun onChannelSelected(channelId: Int) {
            navigateToProfile(channelId)
        }

        /**
         * Forwards the promotion click to the item click listener.
         */
        override fun onCompareClicked() {
            clickListener?.onPromotionSelected()
        }

        // An option without a bundleSku disables the button and shows the enrolled text when the
        // card is already paid by the user. An option with a bundleSku always enables it. show()
        // applies the same rule to the preselected option.
        override fun onOptionSelected(availableSubscriptions: AvailableSubscriptions) {
            selectedSubscription = availableSubscriptions
            if (isNull(selectedSubscription?.bundleSku)) {
                if (card?.paidByUser == true) {
                    applySubscribeButtonState(isEnable = false, customText = context?.resources?.getString(R.string.promotion_course_enrolled))
                } else {
                    applySubscribeButtonState(isEnable = true)
                }
            } else {
                applySubscribeButtonState(isEnable = true)
            }
        }
    }

    private fun navigateToProfile(channelId: Int) {
        // The channel is opened with the fixed screen name "current_user_profile_screen" and the
        // current user.
        CardNavigator.openChannel(context, null, channelId, "current_user_profile_screen", null, user)
    }

    /**
     * Selects the first non-promoted option in the list
     */
    private fun selectFirstItem() {
        // A single pass selects the first non-promoted option and clears all others. For [P, A,
        // B], P is cleared, A is selected and B is cleared. An exception is swallowed just as in
        // deselectAllOptions.
        try {
            if (cardSubscription != null) {
                val availableSubscriptions = cardSubscription?.cardSubscriptionInnerData?.availableSubscriptions
                if (availableSubscriptions != null && availableSubscriptions.isNotEmpty()) {
                    var isFirstPriceSelected = false
                    for ((index, availableSubscription) in availableSubscriptions.withIndex()) {
                        if (!availableSubscriptions[index].isPromotedPlanOption && !isFirstPriceSelected) {
                            availableSubscriptions[index].isOptionSelected = true
                            selectedSubscription = availableSubscriptions[index]
                            isFirstPriceSelected = true
                        } else {
                            availableSubscriptions[index].isOptionSelected = false
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in selectFirstItemInList ==>> " + e.message)
        }
    }

    /**
     * Must run after setContentView, because customView's parent is expected to carry
     * CoordinatorLayout.LayoutParams; the casts throw otherwise. The context field must also be an
     * Activity, because it is cast to read the display height.
     */
    private fun configureBottomSheet(customView: View) {
        bottomSheetDialog?.let {
            val bottomSheet = it.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val params: CoordinatorLayout.LayoutParams = ((customView.parent as View).layoutParams) as CoordinatorLayout.LayoutParams
            val behavior: CoordinatorLayout.Behavior<*>? = params.behavior
            if (behavior != null && behavior is BottomSheetBehavior<*>) {
                behavior.setBottomSheetCallback(bottomSheetCallback)
            }
            (customView.parent as View).fitsSystemWindows = true
            val bottomSheetOfTheBottomSheet: View = customView.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetOfTheBottomSheet)
            customView.measure(0, 0)
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // The sheet first peeks at 250dp. The container height is then set to the full display
            // height, so expanding fills the screen.
            context?.resources?.getDimension(R.dimen.dimen_250dp)?.toInt()?.let { bottomSheetBehavior.setPeekHeight(it) }
            if (params.behavior is BottomSheetBehavior<*>) {
                val bsb = params.behavior as BottomSheetBehavior<*>?
                bsb?.setBottomSheetCallback(bottomSheetCallback)
            }
            params.height = height
            (customView.parent as View).layoutParams = params
        }
    }

    /**
     * The listener is notified before the dialog is checked, so onDismissed fires even if the
     * dialog was never shown or is already hidden. When the dialog is showing, this also includes
     * the STATE_HIDDEN callback.
     */
    fun dismiss() {
        clickListener?.onDismissed()
        if (isNotNull(bottomSheetDialog)) {
            if (bottomSheetDialog?.isShowing == true) {
                bottomSheetDialog?.dismiss()
            }
        }
    }

    /**
     * Show bottom Sheet
     */
    fun show() {
        // A null context makes show() do nothing. Each call creates a new dialog and replaces the
        // field, so dismiss() only closes the most recent one.
        if (context != null) {
            bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
            // Back presses and outside touches do not dismiss the sheet. The cancel text or the
            // sheet reaching STATE_HIDDEN closes it through dismiss().
            bottomSheetDialog?.setCancelable(false)
            val inflater = LayoutInflater.from(context)
            val customView = inflater.inflate(R.layout.bottom_sheet_card_subscription_dialog_layout, null)
            bottomSheetDialog?.setContentView(customView)
            horizontalBarDrawable = context!!.resources.getDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
            downArrowDrawable = context!!.resources.getDrawable(R.drawable.ic_bottom_sheet_down_arrow)
            behaviorBarView = customView.findViewById<AppCompatImageView>(R.id.iv_bottom_sheet_behavior_bar)
            subscribeButton = customView.findViewById<MaterialButton>(R.id.subscribe_btn)
            val subscriptionRecyclerView = customView.findViewById<RecyclerView>(R.id.subscription_recycler_view)
            subscriptionRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val tvTitle = customView.findViewById<AppCompatTextView>(R.id.tv_title)
            val tvCancel = customView.findViewById<AppCompatTextView>(R.id.tv_cancel)

            tvTitle.text = context!!.getString(R.string.purchase_options_label)
            tvCancel.setOnClickListener {
                dismiss()
            }
            // A null user falls back to organisation id 0. This must precede the button state call
            // below, which paints the button with themeColor.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context!!, user?.organizationId ?: 0))
            // Gives the button its initial state from the option preselected in init, using the
            // same rule as onOptionSelected. If nothing was preselected, selectedSubscription is
            // null and this takes the no-bundleSku branch.
            if (isNull(selectedSubscription?.bundleSku)) {
                if (card?.paidByUser == true) {
                    applySubscribeButtonState(isEnable = false, customText = context?.resources?.getString(R.string.promotion_course_enrolled))
                } else {
                    applySubscribeButtonState(isEnable = true)
                }
            } else {
                applySubscribeButtonState(isEnable = true)
            }
            val availableSubscriptions = cardSubscription?.cardSubscriptionInnerData?.availableSubscriptions
            // The adapter gets the list that init modified, including its inserted entries and
            // selection flags. A null list is replaced by an empty one.
            val adapter = CardSubscriptionBottomSheetAdapter(context!!, themeColor, availableSubscriptions ?: ArrayList<AvailableSubscriptions>())
            adapter.setAdapterListener(adapterListener)
            subscriptionRecyclerView.adapter = adapter
            // Placed after setContentView so customView already has its sheet container parent
            // when configureBottomSheet looks it up.
            configureBottomSheet(customView)
            bottomSheetDialog?.show()
        }
    }


    /**
     * Interface to manage Bottom Sheet Menu Item Click Events
     */
    interface CardSubscriptionsBottomSheetItemClickListener {

        /**
         * Checkout specific [url]
         * */
        fun onCheckout(url: String)

        /**
         * Called when the bottom sheet is dismissed
         * */
        fun onDismissed()

        /**
         * Called when the promotion option is clicked
         * */
        fun onPromotionSelected()
    }
}
