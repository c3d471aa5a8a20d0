package com.galvatro.util.kotlinExtensions

/**
 * Null counts as empty.
 */
fun Collection<*>?.isNotEmpty(): Boolean = this != null && !this.isEmpty()

/**
 * Null counts as empty.
 */
fun Map<*, *>?.isNotEmpty(): Boolean = this != null && !this.isEmpty()

/**
 * Null counts as empty; whitespace-only text counts as non-empty.
 */
fun CharSequence?.isNotEmpty(): Boolean = this != null && this.length > 0

/**
 * Null counts as 0.
 */
fun Collection<*>?.countOf(): Int = this?.size ?: 0

/**
 * Surrounding whitespace and a trailing "/" are dropped, so "https://a.b/x/ " and "https://a.b/x"
 * match. Null stays null.
 */
fun String?.normalizeUrl(): String? = this?.trim()?.removeSuffix("/")
