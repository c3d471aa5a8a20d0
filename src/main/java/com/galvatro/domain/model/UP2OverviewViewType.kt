/*
 * Enum with eleven constants used as the type for SkillOverviewItem and
 * UserProfileV2SkillTabAdapterData, covering skills, credentials, assignments, content and
 * benchmarks.
 */
package com.galvatro.domain.model

enum class UP2OverviewViewType {
    SKILL_OVERVIEW,
    SKILL,
    BADGES,
    CERTIFICATES,
    ASSIGNMENTS,
    YOUR_CONTENT_CARD_CREATED,
    YOUR_CONTENT_VIEWS,
    YOUR_CONTENT_LIKES,
    TOP_CREATOR_BENCHMARK_CREATED,
    TOP_CREATOR_BENCHMARK_CONTENT_VIEW,
    TOP_CREATOR_BENCHMARK_LIKES
}
