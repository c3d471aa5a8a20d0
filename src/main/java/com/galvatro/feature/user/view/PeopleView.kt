package com.galvatro.feature.user.view

import com.galvatro.domain.model.User

/**
 * A list of people (a user's or a channel's followers) as its presenter sees it.
 */
interface PeopleView {
    /**
     * One page of people; total is how many there are in all.
     */
    fun showPeople(users: List<User>?, total: Int)

    fun showPeopleError()
}
