/*
 * Shows the email tab of the notification settings screen and reports the user's switch changes
 * back to the hosting activity. onCreate takes the listener, user and organization from the host,
 * onActivityCreated injects the fragment and builds the list, and the host later pushes loaded
 * settings in through updateData. Each entry toggled in the adapter goes out through the adapter
 * callback to listener.onSettingChanged. The adapter is built from the organization set in
 * onCreate, so onCreate must run before onActivityCreated.
 */
package com.galvatro.feature.notification.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.OptionActivity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.notification.di.components.NotificationSettingsComponent
import com.galvatro.feature.notification.view.NSCommonExtension
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity
import com.galvatro.feature.notification.view.adapter.NotificationSettingEmailTabAdapter
import com.galvatro.feature.notification.view.listeners.NotificationSettingFragmentListener
import com.galvatro.feature.notification.view.listeners.UpdateEmailOrMobileTabSettingCallback
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.lowerCamelCase
import com.galvatro.view.LoadDataFragment
import timber.log.Timber

/**
 * This class contain view of Notification settings email tab and pass activity status updates to its listener.
 */
class NotificationSettingEmailTabFragment : LoadDataFragment() {
    //region : private members
    private var context: Context? = null
    /**
     * Null until setupRecyclerView runs, so items passed to updateData before then are silently
     * dropped by the safe call.
     */
    private var adapter: NotificationSettingEmailTabAdapter? = null

    /**
     * Set only when the host is a NotificationSettingsActivity; otherwise both stay null.
     */
    private var user: User? = null
    private var organization: Organization? = null

    //endregion

    //region: viewBinders

    @BindView(R.id.rv_notificationSettingsEmailFrag)
    lateinit var mRVEmailTab: RecyclerView

    @BindView(R.id.tv_NSEmailSettingTab_activityLabel)
    lateinit var mTvNSEmailSettingTabActivityLabel: AppCompatTextView

    //endregion
    private var unbinder: Unbinder? = null
    /**
     * Null when the host is not a NotificationSettingsActivity, which turns every setting change
     * into a no-op.
     */
    private var listener: NotificationSettingFragmentListener? = null

    //region: override-methods

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If getComponent returns null, injection is skipped and setup still goes on.
        getComponent(NotificationSettingsComponent::class.java)?.injectEmailTab(this)
        // The loading state stays up until updateData calls hideLoading.
        showLoading()
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The host is cast to the listener only after the type check, so other hosts leave
        // listener, user and organization null.
        if ((activity is NotificationSettingsActivity)) {
            listener = activity as NotificationSettingFragmentListener
            user = (listener as NotificationSettingFragmentListener).getUser()
            organization = listener?.getOrganization()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_notification_setting_email_tab, null, false
        )
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    //endregion

    //region: Public-methods

    fun updateData(notificationSettings: NotificationSettings?) {
        // Loading is hidden even when the settings are null or carry no notifications.
        hideLoading()
        try {
            notificationSettings?.let {
                // Only the first group is read; a null or empty notification list leaves the
                // adapter and label untouched, and an empty groups list makes get(0) throw into
                // the catch below.
                if (isNotNullOrEmpty(it.userConfig?.groups?.get(0)?.notifications)) {
                    val notificationDataList = ArrayList<NotificationSettingItemData>()
                    for (notificationActivity in it.userConfig?.groups!![0].notifications!!) {
                        // Activities that the option list marks as not user-configurable are left
                        // out of the list.
                        if (NSCommonExtension.isOptionUserConfigurable(it.userConfig?.optionsActivities, notificationActivity.id)) {
                            val notificationSettingItemData = NotificationSettingItemData()
                            notificationSettingItemData.label = notificationActivity.label
                            notificationSettingItemData.id = notificationActivity.id
                            // For example, an option with userConfigurable true whose email
                            // entries hold id "single" with selected true gives isChecked true and
                            // isActivityEnable true.
                            val isActivityEnable = applyOptionSettings(it.userConfig?.optionsActivities, notificationActivity.id, notificationSettingItemData)
                            notificationSettingItemData.isActivityEnable = isActivityEnable
                            notificationDataList.add(notificationSettingItemData)
                        }
                    }
                    adapter?.setItems(notificationDataList)
                    mTvNSEmailSettingTabActivityLabel.visibility = View.VISIBLE

                }
            }
        } catch (ex: Exception) {
            // Any failure while building the list is logged only when enableFlag is set, and the
            // adapter keeps its previous items.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in NotificationSettingEmailTabFragment#updateData : " + ex.message + " ")
        }
    }

    //endregion:

    //region: private-methods

    private fun applyOptionSettings(options: List<OptionActivity>?, id: String?, notificationSettingItemData: NotificationSettingItemData): Boolean {
        // A null id or null options list gives false and leaves isChecked and email at their
        // defaults.
        if (null != id && options != null) {
            for (optionActivity in options) {
                // The notification id is put through lowerCamelCase and then compared without
                // regard to case; the first matching option wins.
                if (id.lowerCamelCase().equals(optionActivity.optionId, ignoreCase = true)) {
                    notificationSettingItemData.isChecked = isSingleSelected(optionActivity.email)
                    notificationSettingItemData.email = optionActivity.email
                    // The return value only reports whether the option is user-configurable. The
                    // checked state comes from the email entries.
                    return optionActivity.userConfigurable.isTrue()
                }
            }
        }
        return false
    }

    /**
     * Returns the selected flag of the first entry whose id is "single", and false for a null list
     * or when no such entry exists.
     */
    private fun isSingleSelected(activityInfoList: List<ActivityInfo>?): Boolean {
        if (activityInfoList != null) {
            for (activityInfo in activityInfoList) {
                if ("single" == activityInfo.id) {
                    return activityInfo.selected
                }
            }
        }
        return false
    }

    private fun setupRecyclerView() {
        // The adapter starts empty and gets organization id 0 when no organization was found in
        // onCreate.
        adapter = NotificationSettingEmailTabAdapter(context, ArrayList(), organization?.id ?: 0)
        //region adapter callback
        adapter?.setUpdateEmailNotificationActivityStatusCallback(object : UpdateEmailOrMobileTabSettingCallback {
            override fun onActivityStatusUpdated(tabType: String, notificationSettingItemData: NotificationSettingItemData) {
                // The tab type comes from the adapter and is forwarded unchanged.
                listener?.onSettingChanged(tabType, notificationSettingItemData)
            }

        })
        //endregion
        mRVEmailTab.layoutManager = WrapContentLinearLayoutManager(context)
        mRVEmailTab.adapter = adapter
    }

    //endregion

    //region: object-methods
    companion object {
        /**
         * Takes no arguments; all data arrives later through updateData.
         */
        fun newInstance(): NotificationSettingEmailTabFragment {
            return NotificationSettingEmailTabFragment()
        }

    }

    //endregion
}
