/*
 * Enum with eight constants covering summary kinds, graph kinds and view orientations.
 */
package com.galvatro.domain.model

enum class SummaryType {
    ASSIGNMENT_TYPE,
    SKILL_TYPE,
    INDIVIDUAL_GRAPH,
    TEAM_GRAPH,
    TEAM,
    MEMBER,
    HORIZONTAL_VIEW,
    VERTICAL_VIEW
}
