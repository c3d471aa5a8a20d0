package com.galvatro.feature.people.view

import com.galvatro.domain.model.User

/**
 * The people search list: receives a page of matching users (carried in the user's search list),
 * or is told the search failed.
 */
interface PeopleV3View {
    fun hideLoading()
    fun showSearchResult(searchUser: User?)
    fun showSearchError()
}
