/*
 * Reacts to each custom tab configuration emitted for the "me" profile tab by starting the
 * matching data request. Most types go to the fragment's presenter. The counter and isLastItem
 * arrays are single-slot holders shared with whatever creates this subscriber, so the count and
 * last-item flag written here are visible outside it after each emission. Requests reuse the
 * fragment's paging state (pageLimit, currentPage) and its isConnected flag. A request is made
 * only when the fragment has both a user and a profileUser.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.domain.model.CustomTabConfig
import rx.Subscriber

/**
 * customTabs is read only for its size, to decide when the count has reached the last position.
 */
class MeTabContentItemSubscriber(val counter : IntArray, val isLastItem : BooleanArray,
                                 val customTabs: List<CustomTabConfig>,
                                 val fragment: ProfileV5Fragment) : Subscriber<CustomTabConfig>() {
    /**
     * Completion and errors trigger no action; all work happens in onNext.
     */
    override fun onCompleted() {}

    override fun onError(e: Throwable) {
    }

    override fun onNext(customTabConfig: CustomTabConfig) {
        // The count rises for every emitted config before any null check, so configs with no type,
        // or emitted while there is no user, still advance it.
        counter[0] = counter[0] + 1
        // The flag is set when the incremented count equals size - 1. For example, with three
        // tabs, a count moving from 1 to 2 marks this emission as last. The flag is rewritten on
        // every emission, so it reflects only the most recent one.
        if (counter[0] == customTabs.size - 1) {
            isLastItem[0] = true
        } else {
            isLastItem[0] = false
        }
        //call api check
        customTabConfig.type?.let { type ->
            fragment.user?.let {
                // If the type, user or profileUser is null, no request is made for this config.
                fragment.profileUser?.let { profileUser ->
                    when (type) {
                        "pitches" -> {
                            // Pitches are requested as insights restricted to the "role_play"
                            // content type.
                            val contentTypes = ArrayList<String>()
                            contentTypes.add("role_play")
                            fragment.profileV5Presenter.fetchInsights(profileUser.id,
                                profileUser.uid, fragment.pageLimit,
                                fragment.currentPage,  fragment.isConnected, "me", "pitches",
                                contentTypes, fragment.isPublicProfile,
                                false,
                                customTabConfig)
                        }
                        "videos" -> {
                            // Videos use the same insights call, restricted to the "simple"
                            // content type.
                            val contentTypes = ArrayList<String>()
                            contentTypes.add("simple")
                            fragment.profileV5Presenter.fetchInsights(profileUser.id,
                                    profileUser.uid, fragment.pageLimit,
                                    fragment.currentPage, fragment.isConnected,
                                    "me",
                                    "videos",
                                    contentTypes, fragment.isPublicProfile,
                                    false, //for shared card by user
                                    customTabConfig)
                        }
                        "pathways" -> {
                            // The pathways, smartbite and journey tabs pass null content types, so
                            // their insights requests are not narrowed by content type.
                            fragment.profileV5Presenter.fetchInsights(profileUser.id,
                                    profileUser.uid, fragment.pageLimit,
                                    fragment.currentPage, fragment.isConnected,
                                    "me",
                                    "pathways",
                                    null, fragment.isPublicProfile,
                                    false, //for shared card by user
                                    customTabConfig)

                        }
                        "smartbite" -> {
                            fragment.profileV5Presenter.fetchInsights(profileUser.id,
                                    profileUser.uid, fragment.pageLimit,
                                    fragment.currentPage, fragment.isConnected,
                                    "me",
                                    "smartbite",
                                    null, fragment.isPublicProfile,
                                    false, //for shared card by user
                                    customTabConfig)
                        }
                        "journey" -> {

                            fragment.profileV5Presenter.fetchInsights(profileUser.id,
                                profileUser.uid, fragment.pageLimit,
                                fragment.currentPage, fragment.isConnected,
                                "me",
                                "journey",
                                null, fragment.isPublicProfile,
                                false, //for shared card by user
                            customTabConfig)
                        }

                        "shared" -> {
                            // The shared and team_shared tabs both call fetchSharedCards and
                            // differ only in the tab name and the share kind, "user_share" or
                            // "team_share".
                            fragment.profileV5Presenter.fetchSharedCards(profileUser.id,
                                    profileUser.uid, fragment.pageLimit,
                                    fragment.currentPage, fragment.isConnected,
                                    "me",
                                    "shared",
                                    "user_share",
                                    customTabConfig)
                        }

                        "dismissed" -> {
                            // Dismissed cards are loaded by the fragment itself, without the
                            // presenter and without this tab's config.
                            fragment.loadDismissedCards()
                        }

                        "private" -> {
                            // The private request passes an empty first argument, true and the
                            // current time in milliseconds, so each call carries a fresh
                            // timestamp.
                            fragment.profileV5Presenter.fetchPrivateCards(
                                    "",
                                    profileUser.id,
                                    profileUser.uid,
                                    fragment.pageLimit,
                                    fragment.currentPage,
                                    fragment.isConnected,
                                    true,
                                    "me",
                                    "private",
                                    System.currentTimeMillis(),customTabConfig)
                        }

                        "team_shared" -> {
                            fragment.profileV5Presenter.fetchSharedCards(profileUser.id,
                                profileUser.uid, fragment.pageLimit,
                                fragment.currentPage, fragment.isConnected,
                                "me",
                                "team_shared",
                                "team_share",
                                customTabConfig)
                        }

                        "completed" -> {
                            // Completed cards have their own presenter call; any type string not
                            // matched in this when starts no request.
                            fragment.profileV5Presenter.fetchCompletedCards(profileUser.id,
                                    profileUser.uid, fragment.pageLimit,
                                    fragment.currentPage, fragment.isConnected,
                                    "me",
                                    "completed",customTabConfig)
                        }
                    }
                }
            }
        }
    }
}
