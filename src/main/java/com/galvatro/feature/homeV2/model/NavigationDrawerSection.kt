/*
 * Enumerates the navigation drawer sections by name. Inserting a constant before others shifts the
 * ordinal of every later one.
 */
package com.galvatro.feature.homeV2.model

enum class NavigationDrawerSection {

    LEADERBOARD,
    PODCAST,
    ASSIGNMENT,
    MYBOOKMARK,
    MYCOURSE,
    FSP_REGISTRATION,
    MYLEDGER,
    CHANNEL,
    GROUP,
    MYDOWNLOAD,
    PEOPLE,
    PROGRAM_REGISTRATION,
    ABOUT_PRIME,
    SUPPORT,
    MANAGER_DASHBOARD,
    MY_PLAN,
    NEWS,
    IOB_CORRESPONDENCE,
    IOB_PROGRAMMES,
    IOB_STORE,
    IOB_CPD,
    IOB_EVENTS,
    SUPPORT_LIVE_CHAT,
    LEARN,
    MY_SUBSCRIPTION,
    NOVARTIS_SUPPORT,
    /**
     * The trailing comma after the last constant is legal Kotlin.
     */
    DELL_HELP,
}
