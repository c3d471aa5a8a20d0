/*
 * Renders a list of topics as tag views inside a CloudTagLayout and tracks which ones are
 * selected. Each bind inflates a new item view, fills it from the topic at that position and
 * appends it to the layout, so refresh adds one view per topic without removing existing ones.
 * Touching an item runs a spring scale animation. On release, the item either reports an option
 * click or toggles the topic's selected flag and background, and the listener is notified.
 * countSelected and getSelectedInterests read the same flags that the touch handler changes.
 */
package com.galvatro.feature.onboarding.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import java.util.ArrayList

class OnBoardingInterestAdapter(
    private val context: Context,
    private val layout: CloudTagLayout?,
    interests: MutableList<Topic>?,
    private val currentUser: User?, private val screenType: String
) {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holds the very list passed in, so selection changes made by touches write into the caller's
     * Topic objects.
     */
    var topics: MutableList<Topic>? = null
        private set
    private var listener: OnItemClickListener? = null
    private val animationUtil = ReboundAnimationUtil()
    /**
     * A single LayoutParams instance, with 5-pixel margins on every side, is assigned to every
     * item view.
     */
    var layoutParams: CloudTagLayout.LayoutParams = CloudTagLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(5, 5, 5, 5)
    }

    init {
        topics = interests
    }

    /**
     * Binds only the new last index, so existing views stay in place; throws when topics is null.
     */
    fun addInterest(newInterest: Topic) {
        topics!!.add(newInterest)
        bindItemAt(topics!!.size - 1)
    }

    fun getInterests(): List<Topic>? {
        return topics
    }

    fun countSelected(): Int {
        var count = 0
        for (interest in topics!!) {
            if (interest.selected) {
                count++
            }
        }
        return count
    }

    fun getSelectedInterests(): List<Topic> {
        val selected: MutableList<Topic> = ArrayList()
        for (interest in topics!!) {
            if (interest.selected) {
                selected.add(interest)
            }
        }
        return selected
    }

    /**
     * Binds indices 0 through maxIndex. With three topics, maxIndex is 2 and the checks 0<2, 1<2
     * and 2<2 let indices 0, 1 and 2 bind before the loop stops; an empty list skips the loop.
     */
    fun refresh() {
        val maxIndex = topics!!.size - 1
        if (maxIndex >= 0) {
            var i = 0
            do {
                bindHolder(createViewHolder(), i)
            } while (i++ < maxIndex)
        }
    }

    fun bindItemAt(atIndex: Int) {
        bindHolder(createViewHolder(), atIndex)
    }

    fun bindHolder(holder: InterestViewHolder, position: Int) {
        val interest = topics!![position]
        val v: AppCompatTextView = holder.mInterestTextView!!
        v.text = interest.topicLabel
        v.layoutParams = layoutParams
        // Only selected topics get a background here: the selected drawable tinted with the
        // organization's primary colour, using organization id 0 when there is no user. Unselected
        // items keep the background from the inflated layout.
        if (interest.selected) {
            val layerDrawable =
                ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected)
            layerDrawable!!.setColorFilter(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0)
                ), PorterDuff.Mode.SRC_IN
            )
            v.background = layerDrawable
        }
        // Items on the "from_me" screen get no long-click or touch handling.
        if (!"from_me".equals(screenType, ignoreCase = true)) {
            // Consuming long clicks stops them from reaching any other handler on the tag.
            v.setOnLongClickListener { true }
            val update = OnSpringUpdate { value ->
                val mappedValue = value.toFloat()
                v.scaleX = mappedValue
                v.scaleY = mappedValue
            }
            // The update callback copies the spring value into the item's X and Y scale. The touch
            // listener below captures whatever spring animationUtil holds at this point.
            animationUtil.setUpSpring(
                0.0, 1.0,
                1.0,
                0.6,
                update
            )
            v.setOnTouchListener(object : View.OnTouchListener {
                var spring = animationUtil.spring
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    when (motionEvent.action) {
                        // Pressing drives the scale spring toward 1.0; cancelling and releasing
                        // both send it back to 0.0.
                        MotionEvent.ACTION_DOWN -> spring.setEndValue(1.0)
                        MotionEvent.ACTION_CANCEL -> spring.setEndValue(0.0)
                        MotionEvent.ACTION_UP -> {
                            v.performClick()
                            // On the "from_edbot" screen with a listener set, the tap is passed on
                            // as an option and the selection is left as it was. Otherwise the flag
                            // flips and the matching select or unselect callback fires.
                            if (listener != null && "from_edbot".equals(screenType, ignoreCase = true)) {
                                listener!!.onOptionClicked(interest.topicLabel, interest.type)
                            } else if (interest.selected) {
                                // apply unselect drawable
                                view.background = holder.mInterestUnSelectedBackground
                                // update interest
                                interest.selected = false
                                listener?.onInterestUnselected(interest)
                            } else {
                                // tint and apply the background for the selected state
                                val layerDrawable = ContextCompat.getDrawable(
                                    context,
                                    R.drawable.onboarding_interest_selected
                                )
                                layerDrawable?.setColorFilter(
                                    Color.parseColor(
                                        PresentationUtility.getOrgPrimaryColorString(
                                            context,
                                            currentUser?.organizationId ?: 0
                                        )
                                    ), PorterDuff.Mode.SRC_IN
                                )
                                view.background = layerDrawable
                                // update interest
                                interest.selected = true
                                listener?.onInterestSelected(interest)
                            }
                            spring.setEndValue(0.0)
                        }
                    }
                    // Returning false leaves the event unconsumed, so other handlers still receive
                    // it.
                    return false
                }
            })
        }
        layout!!.addView(v)
    }

    fun createViewHolder(): InterestViewHolder {
        // Inflated with no parent; bindHolder attaches the view to the layout later.
        val view = inflater.inflate(R.layout.onboarding_interest_item, null)
        return InterestViewHolder(view as AppCompatTextView)
    }

    /**
     * Empties the list and the layout, so the following refresh binds nothing.
     */
    fun clear() {
        topics?.clear()
        layout?.removeAllViews()
        refresh()
    }

    fun setInterests(interests: MutableList<Topic>?) {
        // Null or empty input is ignored, and the current topics and views are kept.
        if (interests != null && interests.isNotEmpty()) {
            topics = interests
            refresh()
        }
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * The inflated root is itself the AppCompatTextView, so it must carry the interest_text_view
     * id for the binding lookup to succeed.
     */
    class InterestViewHolder(itemView: TextView?) {
        @JvmField
        @BindView(R.id.interest_text_view)
        var mInterestTextView: AppCompatTextView? = null

        @BindDrawable(R.drawable.onboarding_interest_selected)
        lateinit var mInterestSelectedBackground: Drawable

        @BindDrawable(R.drawable.onboarding_interest_unselected)
        lateinit var mInterestUnSelectedBackground: Drawable

        init {
            ButterKnife.bind(this, itemView!!)
        }
    }

    interface OnItemClickListener {
        fun onInterestSelected(interest: Topic?)
        fun onInterestUnselected(interest: Topic?)
        fun onOptionClicked(option: String?, type: String?)
    }
}
