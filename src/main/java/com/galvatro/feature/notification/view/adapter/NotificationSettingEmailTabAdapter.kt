/*
 * Shows one switch row per settings item and turns each toggle into an update of that item's email
 * entries. onBindViewHolder wires a listener that writes isChecked and the "single" email entry
 * back into the item. It then passes the item to the callback set through
 * setUpdateEmailNotificationActivityStatusCallback. The "single" entry is handled by
 * NotificationSettingMobileTabAdapter.selectSingle, so both tabs follow the same entry rule.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.feature.notification.view.listeners.UpdateEmailOrMobileTabSettingCallback
import com.galvatro.util.PresentationUtility

/**
 * Rows of the email notification settings tab: each activity's label and a switch for its
 * "single" email entry. A change is written into the item and reported as tab type "email".
 */
class NotificationSettingEmailTabAdapter(
    private val context: Context?,
    private var items: ArrayList<NotificationSettingItemData>,
    private val organizationId: Int
) : RecyclerView.Adapter<NotificationSettingEmailTabAdapter.NotificationSettingViewHolder>() {

    /**
     * Null until set. While it is null, toggles are still written into the items but are not
     * reported.
     */
    private var callback: UpdateEmailOrMobileTabSettingCallback? = null

    fun setItems(items: ArrayList<NotificationSettingItemData>) {
        // The list is held by reference, so toggles change the caller's item objects. Every row is
        // then rebound.
        this.items = items
        notifyDataSetChanged()
    }

    fun setUpdateEmailNotificationActivityStatusCallback(callback: UpdateEmailOrMobileTabSettingCallback?) {
        this.callback = callback
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSettingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_setting_item, parent, false)
        return NotificationSettingViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationSettingViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        // The old listener is removed before isChecked is set. Otherwise, rebinding a recycled row
        // would fire the previous item's listener and report a change the user never made.
        holder.status.setOnCheckedChangeListener(null)
        holder.status.isChecked = item.isChecked
        holder.status.isEnabled = item.isActivityEnable
        context?.let {
            holder.status.thumbTintList = ColorStateList.valueOf(PresentationUtility.getOrgPrimaryColorForTV(it, organizationId))
        }
        holder.status.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            // A null email list is replaced by a new list and stored back, so after any toggle the
            // item holds the "single" entry.
            val email = item.email ?: ArrayList()
            NotificationSettingMobileTabAdapter.selectSingle(email, isChecked)
            item.email = email
            callback?.onActivityStatusUpdated("email", item)
        }
    }

    class NotificationSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: AppCompatTextView = itemView.findViewById(R.id.tv_notificationSettingItem_label)
        val status: SwitchCompat = itemView.findViewById(R.id.switch_notificationSettingItem_status)
    }
}
