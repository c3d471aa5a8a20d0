/*
 * Data class wrapping one Long total, which equals compares by value.
 */
package com.galvatro.domain.model

data class LearningHours(var learningHours: Long)
