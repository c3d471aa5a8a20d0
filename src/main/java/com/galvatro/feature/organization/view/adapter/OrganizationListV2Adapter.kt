package com.galvatro.feature.organization.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

/**
 * The organizations the user is signed in to, one account (User) a row: the organization's logo
 * and name and the user's handle, with a check mark on the current one (current == 1). In edit mode
 * each row shows a sign-out button instead of the check mark.
 */
class OrganizationListV2Adapter(
    private val context: Context,
    private var organizations: MutableList<User>
) : RecyclerView.Adapter<OrganizationListAdapter.OrganizationListViewHolder>() {

    private var listener: OrganizationListAdapterV2Listener? = null
    private var isEditMode = false

    fun setListener(listener: OrganizationListAdapterV2Listener?) {
        this.listener = listener
    }

    fun setOrganizations(users: List<User>?) {
        organizations = users?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        organizations.forEach { it.isSelected = false }
    }

    fun notifyListChanged() {
        notifyDataSetChanged()
    }

    fun toggleEditMode() {
        isEditMode = !isEditMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationListAdapter.OrganizationListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_organization_list, parent, false)
        return OrganizationListAdapter.OrganizationListViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrganizationListAdapter.OrganizationListViewHolder, position: Int) {
        val user = organizations[position]
        holder.mDomainName.text = user.organizationName
        holder.mHandle.text = user.handle
        ImageUtil.getInstance().loadImage(context, user.organizationImageUrl, holder.mProfileIcon, true, user)
        if (isEditMode) {
            holder.mLoggedInCheckMark.visibility = View.GONE
            holder.mSignOutLayout.visibility = View.VISIBLE
            holder.mSignOutBtn.setColorFilter(holder.mRedColor)
        } else {
            holder.mSignOutLayout.visibility = View.GONE
            holder.mLoggedInCheckMark.visibility = if (user.current == 1) View.VISIBLE else View.GONE
            holder.mLoggedInCheckMark.setColorFilter(holder.mThemeIconColor)
        }
        holder.mSignOutBtn.setOnClickListener {
            user.isSelected = true
            listener?.onSignOutClicked(user)
        }
        holder.mOrgSwitcherLayoutRV.setOnClickListener {
            if (!isEditMode) {
                user.isSelected = true
                listener?.onOrganizationClicked(user)
            }
        }
    }

    override fun getItemCount(): Int {
        return organizations.size
    }

    interface OrganizationListAdapterV2Listener {
        /**
         * The sign-out button of this account was pressed (edit mode).
         */
        fun onSignOutClicked(user: User?)

        /**
         * The user wants to switch to this account's organization.
         */
        fun onOrganizationClicked(user: User?)
    }
}
