/*
 * Shows a list of settings rows in a RecyclerView, where each row has a name and either a text
 * value with an arrow or an on/off switch. onCreateViewHolder inflates a row, and
 * SettingsViewHolder has ButterKnife fill its view fields through the nested binding class.
 * onBindViewHolder then fills those views from the option at that position and wires the click and
 * switch listeners. Row taps and switch changes go to the single OnItemClickListener set through
 * setOnItemClickListener. addSettingOption inserts into the same list object the adapter reads
 * from, so the caller who passed the list shares it.
 */
package com.galvatro.feature.settings.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.settings.view.fragment.SettingsFragment
import com.galvatro.feature.settings.view.fragment.SettingsFragment.SettingMenuOption
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

/**
 * The type Settings adapter.
 */
class SettingsAdapter(
    private val context: Context,
    private val settingOptions: MutableList<SettingsFragment.SettingMenuOption>?,
    private val user: User?
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    /**
     * Receives row clicks and switch changes; while it is null, both are dropped because each call
     * site checks it first.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * The interface On item click listener.
     */
    interface OnItemClickListener {
        /**
         * On setting clicked.
         *
         * @param settingOption the setting option
         */
        fun onSettingClicked(settingOption: SettingMenuOption?)

        /**
         * On setting change.
         *
         * @param settingOption the setting option
         */
        fun onSettingSwitched(settingOption: SettingMenuOption?)
    }

    /**
     * The type Settings view holder.
     */
    class SettingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Gets setting option value.
         *
         * @return the setting option value
         */
        @JvmField
        @BindView(R.id.setting_value) var mSettingOptionValue: AppCompatTextView? = null

        /**
         * Non-null accessor over mSettingOptionValue; reading it before binding or after unbind
         * throws UninitializedPropertyAccessException through notNull. The other accessors below
         * follow the same pattern.
         */
        var settingOptionValue: AppCompatTextView
            get() = notNull(mSettingOptionValue, "mSettingOptionValue")
            set(value) {
                mSettingOptionValue = value
            }

        /**
         * Gets setting option name.
         *
         * @return the setting option name
         */
        @JvmField
        @BindView(R.id.setting_name) var mSettingOptionName: AppCompatTextView? = null

        var settingOptionName: AppCompatTextView
            get() = notNull(mSettingOptionName, "mSettingOptionName")
            set(value) {
                mSettingOptionName = value
            }

        /**
         * Gets setting option item.
         *
         * @return the setting option item
         */
        @JvmField
        @BindView(R.id.setting_option_item) var mSettingOptionItem: RelativeLayout? = null

        var settingOptionItem: RelativeLayout
            get() = notNull(mSettingOptionItem, "mSettingOptionItem")
            set(value) {
                mSettingOptionItem = value
            }

        /**
         * Gets setting option switch.
         *
         * @return the setting option switch
         */
        @JvmField
        @BindView(R.id.enable_feature) var mSettingOptionSwitch: SwitchCompat? = null

        var settingOptionSwitch: SwitchCompat
            get() = notNull(mSettingOptionSwitch, "mSettingOptionSwitch")
            set(value) {
                mSettingOptionSwitch = value
            }

        /**
         * Gets arrow.
         *
         * @return the arrow
         */
        @JvmField
        @BindView(R.id.arrow) var mArrow: AppCompatImageView? = null

        var arrow: AppCompatImageView
            get() = notNull(mArrow, "mArrow")
            set(value) {
                mArrow = value
            }

        init {

            // ButterKnife.bind looks up a class named after the holder's class with a _ViewBinding
            // suffix, which matches the nested SettingsViewHolder_ViewBinding below, and that
            // constructor fills the m-prefixed fields.
            ButterKnife.bind(this, itemView)
        }

        // Fails like an uninitialized lateinit property when the view was never bound
        private fun <T> notNull(view: T?, name: String): T =
            view ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }

    /**
     * The type Settings view holder view binding.
     */
    class SettingsViewHolder_ViewBinding
    /**
     * Instantiates a new Settings view holder view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread constructor(target: SettingsViewHolder, source: View) : Unbinder {
        // Nullable so unbind can mark the binding as cleared; a second unbind finds null and
        // throws.
        private var target: SettingsViewHolder? = target

        init {

            // Each lookup throws if the id is missing from the row layout or the view has another
            // type, so the layout must hold all five ids with these types.
            target.mSettingOptionName = Utils.findRequiredViewAsType<AppCompatTextView>(
                source,
                R.id.setting_name,
                "field 'mSettingOptionName'", AppCompatTextView::class.java
            )
            target.mSettingOptionValue = Utils.findRequiredViewAsType<AppCompatTextView>(
                source,
                R.id.setting_value,
                "field 'mSettingOptionValue'", AppCompatTextView::class.java
            )
            target.mSettingOptionItem = Utils.findRequiredViewAsType<RelativeLayout>(
                source,
                R.id.setting_option_item,
                "field 'mSettingOptionItem'", RelativeLayout::class.java
            )
            target.mSettingOptionSwitch = Utils.findRequiredViewAsType<SwitchCompat>(
                source,
                R.id.enable_feature, "field 'mSettingOptionSwitch'", SwitchCompat::class.java
            )
            target.mArrow = Utils.findRequiredViewAsType<AppCompatImageView>(
                source,
                R.id.arrow,
                "field 'mArrow'", AppCompatImageView::class.java
            )
        }

        override fun unbind() {
            val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
            // Cleared before the fields so a repeated call fails at the check above; afterwards
            // every holder accessor throws.
            this.target = null

            target.mSettingOptionName = null
            target.mSettingOptionValue = null
            target.mSettingOptionItem = null
            target.mSettingOptionSwitch = null
            target.mArrow = null
        }
    }

    /**
     * Toggle switch on click.
     *
     * @param holder        the holder
     * @param settingOption the setting option
     */
    private fun toggleSwitchOnClick(holder: SettingsViewHolder,
                                    settingOption: SettingMenuOption) {
        try {
            // Falls back to an empty string when isNotNull reports no description, so only a
            // description equal to settings_alex_chat_bot_feature, in any case, flips the switch.
            val description = if (settingOption.description.isNotNull()) settingOption?.description else ""
            if (description.equals(
                    "settings_alex_chat_bot_feature",
                    ignoreCase = true
                )
            ) {
                // Flipping isChecked fires the checked-change listener set in onBindViewHolder, so
                // a row tap on this option reports onSettingSwitched before onSettingClicked. The
                // calendar option also shows a switch, but a row tap does not flip it.
                holder.settingOptionSwitch.isChecked = !holder.settingOptionSwitch.isChecked
            }
        } catch (e: Exception) {
            // Exceptions are only logged, and only while EdDataConstant.enableFlag is set; the
            // caller still goes on to onSettingClicked.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnClickItem ==>> %s", e.message)

        }
    }

    override fun getItemCount(): Int {
        // A null option list shows no rows.
        return settingOptions?.size ?: 0
    }

    override fun onBindViewHolder(holder: SettingsViewHolder,
                                  position: Int) {
        try {
            // A null entry binds nothing, leaving the recycled holder with its previous row's
            // views and listeners.
            val settingOption = settingOptions?.get(position)
            if (null != settingOption) {
                holder.settingOptionName.text = settingOption.name

                holder.settingOptionValue.text = settingOption.value

                val description = if (settingOption.description.isNotNull()) settingOption?.description else ""

                // Only the calendar and chat bot options, matched without case, get a switch
                // instead of the value text. The arrow becomes INVISIBLE so it keeps its space,
                // while the value becomes GONE.
                if (description.equals("settings_calendar_feature", ignoreCase = true) || description.equals("settings_alex_chat_bot_feature", ignoreCase = true)
                ) {
                    // parseBoolean yields true only for "true" in any case, so "TRUE" checks the
                    // switch, while "yes", an empty value or null leave it off.
                    val enableFeature = settingOption.value.let { java.lang.Boolean.parseBoolean(it) }
                    holder.arrow.visibility = View.INVISIBLE
                    holder.settingOptionSwitch.visibility = View.VISIBLE
                    holder.settingOptionValue.visibility = View.GONE
                    // Removing the listener first keeps the isChecked assignment below from firing
                    // a listener left on this recycled holder by an earlier row, which would
                    // report a switch change for that row.
                    holder.settingOptionSwitch.setOnCheckedChangeListener(null)
                    holder.settingOptionSwitch.isChecked = enableFeature
                    // The switch is tinted with the organisation's primary color, using
                    // organization id 0 when there is no user. If parseColor rejects the string,
                    // the catch below logs it and the listeners after this point keep their
                    // earlier values.
                    PresentationUtility.tintSwitchColors(context, holder.settingOptionSwitch,
                        Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?:0)))
                } else {
                    // Rows without a switch show the value and arrow, and GONE removes the switch
                    // from the layout.
                    holder.arrow.visibility = View.VISIBLE
                    holder.settingOptionSwitch.visibility = View.GONE
                    holder.settingOptionValue.visibility = View.VISIBLE
                }

                // Taps on the value text are passed to its parent view, so when that parent is
                // settingOptionItem they run the row listener below.
                holder.settingOptionValue.setOnClickListener { v -> (v.parent as View).performClick() }

                // Set again on every bind so the closure captures this position's option rather
                // than the one from a recycled row.
                holder.settingOptionItem.setOnClickListener {
                    toggleSwitchOnClick(holder, settingOption)
                    itemClickListener?.onSettingClicked(settingOption)
                }

                holder.settingOptionName.setOnClickListener { v -> (v.parent as View).performClick() }

                // Attached after isChecked is set, so only later changes, by the user or by
                // toggleSwitchOnClick, call onSettingSwitched.
                holder.settingOptionSwitch.setOnCheckedChangeListener { _, _ ->
                    if (itemClickListener != null) {
                        itemClickListener!!.onSettingSwitched(settingOption)
                    }
                }

            }
        } catch (error: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in ==>> %s", error.message)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SettingsViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout params from the XML apply.
        val itemView = LayoutInflater.from(context).inflate(R.layout.settings_item, parent, false)
        return SettingsViewHolder(itemView)
    }

    /**
     * Sets on item click listener.
     *
     * @param itemClickListener the item click listener
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Add setting option.
     *
     * @param settingMenuOption the setting menu option
     */
    fun addSettingOption(settingMenuOption: SettingMenuOption) {
        // With a null list, nothing is added and no change is notified.
        if (settingOptions != null) {
            // Lists of more than two rows get the new option at index 2: with five rows it becomes
            // the third, and the old rows 2 to 4 move to 3 to 5. Lists of two or fewer rows get it
            // appended, which for exactly two rows is also index 2.
            if(settingOptions.size>2){
                settingOptions.add(2, settingMenuOption)
                notifyItemInserted(2)
            } else {
                settingOptions.add(settingMenuOption)
                // The notify position matches the insert position, so RecyclerView adds only the
                // new row.
                notifyItemInserted(settingOptions.size - 1)
            }

        }
    }


}
