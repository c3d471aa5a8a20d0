/*
 * Shows a list of interest topics as cards and records which topic ids the user has picked, up to
 * a selection limit. Each row shows the topic's label and image, a check box, and three
 * skill-level radio buttons. When a card or its check box is clicked, the topic id goes into the
 * shared `selectedTopicIds` list and the listener is told. In nested mode, outside the
 * "from_profile" screen, a height animation then reveals the skill-level group. Picking a level
 * writes it onto the topic object and rebinds the row, and `onBindViewHolder` turns that level
 * back into the checked radio button.
 */
package com.galvatro.feature.nasscomonboarding.view.adapter

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.SmoothCheckBox
import java.util.Locale

class OnBoardingInterestAdapter(
    private val context: Context,
    private var topicList: List<TaxonomyTopics>?,
    private val nested: Boolean,
    private val screenType: String,
    private val organization: Organization,
    private val user: User,
) : RecyclerView.Adapter<OnBoardingInterestAdapter.OnBoardingInterestViewHolder>() {

    private var listener: OnBoardingInterestAdapterListener? = null

    /**
     * Replaces the whole list and redraws every row; a null list gives zero rows.
     */
    fun setTopics(taxonomyTopics: List<TaxonomyTopics>?) {
        topicList = taxonomyTopics
        notifyDataSetChanged()
    }

    fun setListener(listener: OnBoardingInterestAdapterListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return topicList?.size ?: 0
    }

    /**
     * Holds the list reference given to `setSelection`, not a copy, so the clicks that add or
     * replace ids change the caller's list in place. While it is null, both click handlers do
     * nothing.
     */
    var selectedTopicIds: MutableList<String>? = null
        private set

    private var selectionLimit = 0
    /**
     * Only stores the values and does not redraw; rows show the new selection the next time they
     * are bound.
     */
    fun setSelection(selectedTopicList: MutableList<String>?, selectionLimit: Int) {
        this.selectionLimit = selectionLimit
        selectedTopicIds = selectedTopicList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnBoardingInterestViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_taxonomy_topic, parent, false)
        return OnBoardingInterestViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnBoardingInterestViewHolder, position: Int) {
        val taxonomyTopics = topicList?.get(position)

        holder.topicLabelView.text = taxonomyTopics?.label
        bindSkillLabels(holder)
        // A row counts as selected only if its id is already in the list. For example, with ids
        // ["a", "c"], the rows for "a" and "c" bind as checked and all other rows as unchecked.
        val isSelected =
            selectedTopicIds.isNotNull() && selectedTopicIds?.contains(taxonomyTopics?.id) == true

        if (isSelected) {
            holder.radioButton.isChecked = true
            // Disabling the check box and the card for a selected row stops a second click from
            // adding the same id again.
            holder.radioButton.isEnabled = false
            holder.cvTopicContainer.isEnabled = false
            // The skill-level group is shown only in nested mode and only when the screen type is
            // not "from_profile", compared ignoring case. The image is dimmed to 0.1 alpha behind
            // it.
            if (nested && !screenType.equals("from_profile", ignoreCase = true)) {
                holder.topicImageView.alpha = 0.1f
                holder.radioGroupContainer.visibility = View.VISIBLE
                holder.radioGroup.visibility = View.VISIBLE
            }
        } else {
            holder.radioButton.isChecked = false
            holder.radioButton.isEnabled = true
            holder.cvTopicContainer.isEnabled = true
            if (nested && !screenType.equals("from_profile", ignoreCase = true)) {
                holder.topicImageView.alpha = 1.0f
                holder.radioGroupContainer.visibility = View.GONE
                holder.radioGroup.visibility = View.GONE
            }
        }
        // This is to reset the height
        if (nested) {
            // In nested mode, both the image and the radio group container go back to
            // `mNestedImageHeight` on every bind. A recycled row therefore does not keep a height
            // left by an earlier animation.
            var layoutParams: ViewGroup.LayoutParams = holder.topicImageView.layoutParams
            layoutParams.height = holder.mNestedImageHeight
            holder.topicImageView.layoutParams = layoutParams
            layoutParams = holder.radioGroupContainer.layoutParams
            layoutParams.height = holder.mNestedImageHeight
            holder.radioGroupContainer.layoutParams = layoutParams
        }
        ImageUtil.getInstance().loadImage(
            context,
            taxonomyTopics?.imageUrl,
            holder.topicImageView,
            false,
            user
        )
        // selectSkillLevel is called only when the topic has a level; otherwise all three buttons
        // are unchecked.
        taxonomyTopics?.level?.let { selectSkillLevel(holder, it) } ?: run {
            holder.beginnerRadioButton.isChecked = false
            holder.intermediateRadioButton.isChecked = false
            holder.advancedRadioButton.isChecked = false
        }
        // Click listeners are set again on every bind and capture the holder, not the position.
        // Each handler reads `adapterPosition` when the click happens, so the topic it uses
        // matches the row's current place.
        holder.radioButton.setOnClickListener { onCheckBoxClicked(holder, this, it) }
        holder.cvTopicContainer.setOnClickListener { onCardClicked(holder, this, it) }
        bindRadioButtonClick(holder, holder.beginnerRadioButton, taxonomyTopics)
        bindRadioButtonClick(holder, holder.intermediateRadioButton, taxonomyTopics)
        bindRadioButtonClick(holder, holder.advancedRadioButton, taxonomyTopics)
    }

    private fun onCheckBoxClicked(
        holder: OnBoardingInterestViewHolder,
        adapter: OnBoardingInterestAdapter,
        view: View
    ) {
        // `adapterPosition` is -1 while the row has no valid position, for example during removal;
        // such clicks are ignored.
        if (holder.adapterPosition >= 0) {
            val TaxonomyTopics = topicList?.get(holder.adapterPosition)
            if (TaxonomyTopics != null && selectedTopicIds.isNotNull()) {
                // Once the limit is reached, the first selection is replaced
                if ((selectedTopicIds?.size ?: 0) < selectionLimit) {
                    selectedTopicIds?.add(TaxonomyTopics.id)
                } else {
                    selectedTopicIds?.set(
                        0,
                        TaxonomyTopics.id
                    )
                }
                // The listener is told after the id is stored, so it sees the updated selection.
                listener?.onTopicSelected(TaxonomyTopics)

                if (nested && !screenType.equals("from_profile", ignoreCase = true)) {
                    holder.topicImageView.alpha = 0.1f
                    holder.radioGroupContainer.visibility = View.VISIBLE
                    holder.radioGroup.visibility = View.VISIBLE
                    // Grows the radio group from 0 to `mNestedImageHeight` over 500 ms. On the
                    // last frame `applyLayoutParams` calls `notifyDataSetChanged`, which rebinds
                    // the rows in their selected state. Without nested mode, that rebind happens
                    // right away instead.
                    val animator = adapter.createHeightAnimator(
                        0,
                        holder.mNestedImageHeight,
                        holder
                    )
                    animator.duration = 500
                    animator.start()
                } else adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onCardClicked(
        holder: OnBoardingInterestViewHolder,
        adapter: OnBoardingInterestAdapter,
        view: View
    ) {
        if (holder.adapterPosition >= 0) {
            val TaxonomyTopics = topicList?.get(holder.adapterPosition)
            if (TaxonomyTopics != null && selectedTopicIds.isNotNull()) {
                // Once the limit is reached, the oldest selection is dropped
                if ((selectedTopicIds?.size ?: 0) < selectionLimit) {
                    selectedTopicIds?.add(TaxonomyTopics.id)
                } else {
                    selectedTopicIds?.removeAt(0)
                    selectedTopicIds?.add(TaxonomyTopics.id)
                }
                listener?.onTopicSelected(TaxonomyTopics)

                if (nested && !screenType.equals("from_profile", ignoreCase = true)) {
                    holder.topicImageView.alpha = 0.1f
                    holder.radioGroupContainer.visibility = View.VISIBLE
                    holder.radioGroup.visibility = View.VISIBLE
                    val animator = adapter.createHeightAnimator(
                        0,
                        holder.mNestedImageHeight,
                        holder
                    )
                    animator.duration = 500
                    animator.start()
                } else adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds the level buttons of one row to the topic object captured at bind time. The level is
     * then written to that object even if the row is clicked later.
     */
    private fun bindRadioButtonClick(
        holder: OnBoardingInterestViewHolder,
        radioButton: AppCompatRadioButton?,
        topic: TaxonomyTopics?
    ) {
        radioButton?.setOnClickListener {
            onSkillLevelSelected(topic, holder, this, it)
        }
    }

    private fun onSkillLevelSelected(
        topics: TaxonomyTopics?,
        holder: OnBoardingInterestViewHolder,
        adapter: OnBoardingInterestAdapter,
        view: View
    ) {
        // Only `bindRadioButtonClick` sets this listener, and only on the three level buttons, so
        // the view here is always one of them.
        val radioButton = view as AppCompatRadioButton
        when (radioButton.id) {
            R.id.intermediate_radio_btn -> {
                if (topics != null) {
                    // The level is stored as the lowercased string resource. `selectSkillLevel`
                    // compares ignoring case, so the stored value maps back to the same button.
                    topics.level = holder.intermediateRadioText.lowercase(Locale.getDefault())
                }
            }
            R.id.beginner_radio_btn -> {
                if (topics != null) {
                    topics.level = holder.beginnerRadioText.lowercase(Locale.getDefault())
                }
            }
            R.id.advanced_radio_btn -> {
                if (topics != null) {
                    topics.level = holder.advancedRadioText.lowercase(Locale.getDefault())
                }
            }
        }
        // Rebinding this row makes `onBindViewHolder` read the new level and check the matching
        // button.
        adapter.notifyItemChanged(holder.adapterPosition)
    }

    /**
     * `ButterKnife.bind` in `init` fills the `m`-prefixed fields from the item view and the
     * resources. Each non-null property reads its backing field and throws
     * `UninitializedPropertyAccessException` if binding left it null.
     */
    inner class OnBoardingInterestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @JvmField
        @BindView(R.id.cv_topic_container)
        var mCvTopicContainer: CardView? = null
        var cvTopicContainer: CardView
            get() = mCvTopicContainer
                ?: throw UninitializedPropertyAccessException("lateinit property mCvTopicContainer has not been initialized")
            set(value) {
                mCvTopicContainer = value
            }

        @JvmField
        @BindView(R.id.topic_image)
        var mTopicImageView: AppCompatImageView? = null
        var topicImageView: AppCompatImageView
            get() = mTopicImageView
                ?: throw UninitializedPropertyAccessException("lateinit property mTopicImageView has not been initialized")
            set(value) {
                mTopicImageView = value
            }

        @JvmField
        @BindView(R.id.topic_label)
        var mTopicLableView: AppCompatTextView? = null
        var topicLabelView: AppCompatTextView
            get() = mTopicLableView
                ?: throw UninitializedPropertyAccessException("lateinit property mTopicLableView has not been initialized")
            set(value) {
                mTopicLableView = value
            }

        @JvmField
        @BindView(R.id.radio_button)
        var mRadioButton: SmoothCheckBox? = null
        var radioButton: SmoothCheckBox
            get() = mRadioButton
                ?: throw UninitializedPropertyAccessException("lateinit property mRadioButton has not been initialized")
            set(value) {
                mRadioButton = value
            }

        @JvmField
        @BindView(R.id.radio_group_container)
        var mRadioGroupContainer: LinearLayout? = null
        var radioGroupContainer: LinearLayout
            get() = mRadioGroupContainer
                ?: throw UninitializedPropertyAccessException("lateinit property mRadioGroupContainer has not been initialized")
            set(value) {
                mRadioGroupContainer = value
            }

        @JvmField
        @BindView(R.id.radio_group)
        var mRadioGroup: RadioGroup? = null
        var radioGroup: RadioGroup
            get() = mRadioGroup
                ?: throw UninitializedPropertyAccessException("lateinit property mRadioGroup has not been initialized")
            set(value) {
                mRadioGroup = value
            }

        @JvmField
        @BindView(R.id.beginner_radio_btn)
        var mBeginnerRadioBtn: AppCompatRadioButton? = null
        var beginnerRadioButton: AppCompatRadioButton
            get() = mBeginnerRadioBtn
                ?: throw UninitializedPropertyAccessException("lateinit property mBeginnerRadioBtn has not been initialized")
            set(value) {
                mBeginnerRadioBtn = value
            }

        @JvmField
        @BindView(R.id.intermediate_radio_btn)
        var mIntermediateRadioBtn: AppCompatRadioButton? = null
        var intermediateRadioButton: AppCompatRadioButton
            get() = mIntermediateRadioBtn
                ?: throw UninitializedPropertyAccessException("lateinit property mIntermediateRadioBtn has not been initialized")
            set(value) {
                mIntermediateRadioBtn = value
            }

        @JvmField
        @BindView(R.id.advanced_radio_btn)
        var mAdvancedRadioBtn: AppCompatRadioButton? = null
        var advancedRadioButton: AppCompatRadioButton
            get() = mAdvancedRadioBtn
                ?: throw UninitializedPropertyAccessException("lateinit property mAdvancedRadioBtn has not been initialized")
            set(value) {
                mAdvancedRadioBtn = value
            }

        /**
         * Filled from a dimension resource. It serves both as the height restored on bind and as
         * the target height of the reveal animation.
         */
        @JvmField
        @BindDimen(R.dimen.dimen_160dp)
        var mNestedImageHeight = 0

        /**
         * The three level strings play two roles. They are the values stored in a topic's `level`,
         * and they are the keys that `getOrgCustomLabelForSkillLevel` turns into the labels shown
         * on the buttons.
         */
        @JvmField
        @BindString(R.string.beginner_radio_text)
        var mBeginnerRadioText: String? = null
        var beginnerRadioText: String
            get() = mBeginnerRadioText
                ?: throw UninitializedPropertyAccessException("lateinit property mBeginnerRadioText has not been initialized")
            set(value) {
                mBeginnerRadioText = value
            }

        @JvmField
        @BindString(R.string.intermediate_radio_text)
        var mIntermediateRadioText: String? = null
        var intermediateRadioText: String
            get() = mIntermediateRadioText
                ?: throw UninitializedPropertyAccessException("lateinit property mIntermediateRadioText has not been initialized")
            set(value) {
                mIntermediateRadioText = value
            }

        @JvmField
        @BindString(R.string.advanced_radio_text)
        var mAdvancedRadioText: String? = null
        var advancedRadioText: String
            get() = mAdvancedRadioText
                ?: throw UninitializedPropertyAccessException("lateinit property mAdvancedRadioText has not been initialized")
            set(value) {
                mAdvancedRadioText = value
            }

        /**
         * This color and `mUncheckedColor` become the checked and unchecked tints in
         * `applyCheckColors`.
         */
        @JvmField
        @BindColor(R.color.skillset_green)
        var mSkillSetGreenColor = 0

        @JvmField
        @BindColor(R.color.storm_grey_disable_state_color)
        var mUncheckedColor = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface OnBoardingInterestAdapterListener {
        /**
         * Called from both click handlers with the clicked topic, after its id has been added to
         * the selection.
         */
        fun onTopicSelected(topic: TaxonomyTopics?)
    }

    private fun createHeightAnimator(
        start: Int,
        end: Int,
        holder: OnBoardingInterestViewHolder
    ): ValueAnimator {
        // Each frame writes the current height into the radio group's layout params. The `post`
        // call hands the reassignment to the view's message queue, and `applyLayoutParams` then
        // applies it on the main thread.
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener(AnimatorUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = holder.radioGroup.layoutParams
            layoutParams.height = value
            holder.radioGroup.post {
                applyLayoutParams(
                    holder,
                    layoutParams,
                    value,
                    end,
                    this
                )
            }
        })
        return animator
    }

    private fun applyLayoutParams(
        holder: OnBoardingInterestViewHolder,
        layoutParams: ViewGroup.LayoutParams,
        value: Int,
        end: Int,
        adapter: OnBoardingInterestAdapter
    ) {
        holder.radioGroup.layoutParams = layoutParams
        // `ValueAnimator` ends on its end value, so this check fires on the last frame and
        // triggers one full rebind.
        if (value == end) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun applyCheckColors(holder: OnBoardingInterestViewHolder) {
        // Android picks the first state set that matches. A button that is not checked gets
        // `mUncheckedColor`, and a checked one gets the green color. The same list is applied to
        // all three level buttons.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(holder.mUncheckedColor, holder.mSkillSetGreenColor)
        )
        CompoundButtonCompat.setButtonTintList(holder.beginnerRadioButton, colorStateList)
        CompoundButtonCompat.setButtonTintList(holder.intermediateRadioButton, colorStateList)
        CompoundButtonCompat.setButtonTintList(holder.advancedRadioButton, colorStateList)
    }

    /**
     * Only the shown text uses the organization's custom labels. The stored level and its matching
     * still use the raw resource strings, so a custom label does not change what is saved.
     */
    private fun bindSkillLabels(holder: OnBoardingInterestViewHolder) {
        holder.beginnerRadioButton.text =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, holder.beginnerRadioText)
        holder.intermediateRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
            context,
            organization,
            holder.intermediateRadioText
        )
        holder.advancedRadioButton.text =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, holder.advancedRadioText)
        applyCheckColors(holder)
    }

    private fun selectSkillLevel(holder: OnBoardingInterestViewHolder, skillLevel: String) {
        // The level is matched ignoring case against beginner, then intermediate, then advanced.
        // Exactly one button is checked on a match. A level that matches none of them leaves all
        // three buttons as they were.
        if (holder.beginnerRadioText.equals(skillLevel, ignoreCase = true)) {
            holder.beginnerRadioButton.isChecked = true
            holder.intermediateRadioButton.isChecked = false
            holder.advancedRadioButton.isChecked = false
        } else if (holder.intermediateRadioText.equals(skillLevel, ignoreCase = true)) {
            holder.intermediateRadioButton.isChecked = true
            holder.beginnerRadioButton.isChecked = false
            holder.advancedRadioButton.isChecked = false
        } else if (holder.advancedRadioText.equals(skillLevel, ignoreCase = true)) {
            holder.advancedRadioButton.isChecked = true
            holder.beginnerRadioButton.isChecked = false
            holder.intermediateRadioButton.isChecked = false
        }
    }
}
