/*
 * Callbacks through which a screen shows a user list, a manager, and whether an add succeeded.
 */
package com.galvatro.feature.myOrganization.view

import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.User

interface AddManagerView {
    fun showUsers(usersList: List<User>?)
    fun onAddResult(success: Boolean)
    fun showManager(managerModel: ManagerModel?)
}
