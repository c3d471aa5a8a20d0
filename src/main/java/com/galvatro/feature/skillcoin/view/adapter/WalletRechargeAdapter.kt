/*
 * Shows each Recharge as a tappable text tag inside a CloudTagLayout, inflating a new view for
 * every item, and tracks selection through each Recharge's isSelected flag. Setting rechargeList
 * or calling clear empties the layout and rebuilds every tag through bindAll. bindAll fills each
 * view's text and style, attaches a spring-scale touch handler and appends the view to the layout.
 * Releasing a touch toggles the item, tells the listener and restyles the tag in the
 * organization's primary color. getSelectedRecharge and updateRecharge read and change the list's
 * flags without redrawing the tags.
 */
package com.galvatro.feature.skillcoin.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Recharge
import com.galvatro.domain.model.User
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.facebook.rebound.Spring
import timber.log.Timber

class WalletRechargeAdapter(
    private val mContext: Context, private val mCloudTagLayout: CloudTagLayout?,
    rechargeCollection: MutableList<Recharge>?, private val currentUser: User?
) {
    private var listener: OnItemClickListener? = null
    private var savedRecharges: List<Recharge>? = null
    private val animationUtil = ReboundAnimationUtil()
    private val inflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * A null assignment is ignored and keeps the old list, while a non-null list replaces it and
     * rebuilds all tags. The constructor value skips this setter, so nothing is drawn until
     * bindAll is called.
     */
    var rechargeList: MutableList<Recharge>? = rechargeCollection
         set(rechargeCollection) {
            if (rechargeCollection != null) {
                field = rechargeCollection
                mCloudTagLayout?.removeAllViews()
                bindAll()
            }
        }
    /**
     * One instance is assigned to every tag view, and setMargins takes raw pixels, so each side
     * gets 5 px regardless of screen density.
     */
    var layoutParams = CloudTagLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
        .apply {
            setMargins(
                5, 5, 5, 5
            )
        }

    fun setItemClickListener(adapterListener: OnItemClickListener?) {
        this.listener = adapterListener

    }

    fun setSavedRecharges(savedRecharges: List<Recharge>?) {
        this.savedRecharges = savedRecharges
    }


    /**
     * Both states load a drawable from resources and give it a 2 px stroke in the organization's
     * primary color, using id 0 when there is no user. Selected also tints the fill with that
     * color through SRC_IN and uses white text, while unselected keeps the drawable's own fill and
     * uses black text. Color.parseColor throws if the color string cannot be parsed.
     */
    private fun applyItemStyle(
        isSelected: Boolean, walletRechargeTextView: AppCompatTextView?
    ) {
        val colorCode: Int = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(mContext, currentUser?.organizationId ?: 0)
        )

        if (isSelected) {
            val bgShape: GradientDrawable? =
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.wallet_recharge_selected
                ) as GradientDrawable?

            if (isNotNull(bgShape)) {
                bgShape?.setColorFilter(colorCode, PorterDuff.Mode.SRC_IN)
                bgShape?.setStroke(2, colorCode)
            }
            walletRechargeTextView?.background = bgShape
            walletRechargeTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.white))

        } else {
            val bgShape: GradientDrawable? =
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.wallet_recharge_unselected
                ) as GradientDrawable?
            bgShape?.setStroke(2, colorCode)
            walletRechargeTextView?.background = bgShape
            walletRechargeTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
    }

    /**
     * Returns the first selected recharge, or an empty one when none is selected.
     */
    fun getSelectedRecharge(): Recharge {
        // When nothing is selected the result is a fresh default Recharge, not null, so callers
        // must inspect its fields to detect that case.
        var selectedRecharge = Recharge()
        rechargeList?.let {
            for (recharge in it) {
                if (recharge.isSelected) {
                    selectedRecharge = recharge
                    break
                }
            }
        }
        return selectedRecharge
    }


    /**
     * Views are only appended here and none are removed, so the setter and clear empty the layout
     * first. A null list counts as zero items.
     */
    fun bindAll() {

        val count = rechargeList?.size ?: 0

        for (i in 0 until count) {
            val holder = createViewHolder()
            bindViewHolder(holder, i)
        }
    }

    /**
     * Appends one more view for this position, so binding a position that is already shown adds a
     * duplicate tag.
     */
    fun bindItem(position: Int) {
        val holder = createViewHolder()
        bindViewHolder(holder, position)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindViewHolder(holder: WalletRechargeViewHolder, position: Int) {

        // A position outside the list throws from get, and a null element adds no view.
        val mRchrg = rechargeList?.get(position)
        if (mRchrg != null) {
            updateViewBasedOnNewValue(holder, mRchrg)
            val scaleUpdateListener =
                OnSpringUpdate { scale -> applyScale(holder, scale) }

            // The scale listener captures this holder, so spring updates resize only this item's
            // view.
            animationUtil.setUpSpring(0.0, 1.0, 1.0, 0.6, scaleUpdateListener)

            holder.mTextView.setOnTouchListener(object : View.OnTouchListener {

                // Read right after setUpSpring for this item, so the handler keeps whatever spring
                // that call left in animationUtil.
                var spring: Spring = animationUtil.getSpring()
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        // Pressing drives the spring toward 1.0, and release or cancel drives it
                        // back to 0.0. The listener copies each value into scaleX and scaleY.
                        MotionEvent.ACTION_DOWN -> {
                            spring.setEndValue(1.0)
                        }

                        MotionEvent.ACTION_UP -> {
                            v.performClick()

                            // Each release flips the flag, so an unselected tag becomes selected
                            // with white text and the next tap reverses it. Several tags can be
                            // selected at once here.
                            if (mRchrg.isSelected) {
                                mRchrg.isSelected = false
                                listener?.onRechargeDeselected(
                                    mRchrg
                                )
                            } else {
                                mRchrg.isSelected = true
                                listener?.onRechargeSelected(
                                    mRchrg
                                )
                            }
                            applyItemStyle(
                                isSelected = mRchrg.isSelected,
                                walletRechargeTextView = holder.mTextView
                            )
                            spring.setEndValue(0.0)
                        }

                        MotionEvent.ACTION_CANCEL -> spring.setEndValue(0.0)

                    }
                    // Returning false leaves the event unconsumed, so the view's own click and
                    // long-click handling still runs.
                    return false
                }
            })


            // The long-click handler always returns true, which consumes long presses.
            holder.mTextView.setOnLongClickListener { view -> onLongClick(view) }
            mCloudTagLayout?.addView(holder.mTextView)
        }

    }


    private fun updateViewBasedOnNewValue(
        holder: WalletRechargeViewHolder,
        recharge: Recharge
    ) {
        // Only the text before the first dot is shown, so "150.00" shows "150", and a value
        // without a dot shows in full.
        holder.mTextView.text = recharge.skillcoin.split(".")[0]
        holder.mTextView.layoutParams = layoutParams
        applyItemStyle(isSelected = recharge.isSelected, holder.mTextView)
    }


    private fun applyScale(holder: WalletRechargeViewHolder, scale: Double) {
        holder.mTextView.scaleX = scale.toFloat()
        holder.mTextView.scaleY = scale.toFloat()
    }

    private fun onLongClick(view: View?): Boolean {
        return true
    }


    fun createViewHolder(): WalletRechargeViewHolder {
        // Inflating with a null parent drops the XML root's layout attributes, and
        // updateViewBasedOnNewValue sets layoutParams later. The cast requires the layout root to
        // be a TextView.
        val v =
            inflater.inflate(R.layout.wallet_recharges_item, null)
        return WalletRechargeViewHolder(
            v as TextView
        )
    }

    interface OnItemClickListener {
        fun onRechargeSelected(topic: Recharge?)
        fun onRechargeDeselected(topic: Recharge?)
    }

    /**
     * ButterKnife fills these fields in init from the inflated view, which must contain a view
     * with id wallet_recharge_text_view.
     */
    class WalletRechargeViewHolder(textView: TextView) {

        @BindView(R.id.wallet_recharge_text_view)
        lateinit var mTextView: AppCompatTextView

        @BindDrawable(R.drawable.wallet_recharge_selected)
        lateinit var mSelectedBackground: Drawable

        @BindDrawable(R.drawable.wallet_recharge_unselected)
        lateinit var mUnSelectedBackground: Drawable

        init {
            ButterKnife.bind(this, textView)
        }

    }

    /**
     * Empties the backing list object itself, which other holders of that list will also see, then
     * leaves the layout empty.
     */
    fun clear() {
        rechargeList?.clear()
        mCloudTagLayout?.removeAllViews()
        bindAll()
    }

    /**
     * Puts rechargeToUpdate into the slot whose id matches case-insensitively and marks it
     * selected, and clears the flag on every other item. For example, ids "a" and "B" updated with
     * "b" replace the second slot and deselect the first. Tag views are not restyled. An exception
     * stops the loop part way, and it is logged only when enableFlag is set.
     */
    fun updateRecharge(rechargeToUpdate: Recharge) {

        try {

            val count = rechargeList?.size ?: 0

            for (i in 0 until count) {

                val walletRecharge: Recharge? = rechargeList?.get(i)
                if (rechargeToUpdate.id.equals(walletRecharge?.id, true)) {
                    rechargeToUpdate.isSelected = true
                    rechargeToUpdate.let { rechargeList?.set(i, it) }
                } else {
                    walletRecharge?.isSelected = false
                    walletRecharge?.let {
                        rechargeList?.set(i, it)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in updateWalletRechargeList ==>> %s ",
                e.message
            )
        }
    }

}
