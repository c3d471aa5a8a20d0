/*
 * Screen identifiers for analytics; each constant carries a readable destinationName, which for
 * multi-word entries has spaces.
 */
package com.galvatro.util.amplitude

class AmplitudeConstants {
    /**
     * The constant name and destinationName differ for multi-word entries, e.g. DiscoverTab maps
     * to "Discover Tab".
     */
    enum class AmplitudeScreenType(val destinationName: String) {
        Bookmark("Bookmark"),
        Search("Search"),
        DiscoverTab("Discover Tab"),
        DashboardHomeTab("Dashboard Home Tab"),
        ViewAll("View All"),
        SkillsDirectory("Skills Directory"),
        GroupDetails("Group Details"),
        ProviderDetailView("Provider Detail View"),
        UserProfile("User Profile"),
        PublicProfile("Public Profile"),
        ManagerDashboard("Manager Dashboard"),
        Pathway("Pathway"),
        Journey("Journey")
    }

}
