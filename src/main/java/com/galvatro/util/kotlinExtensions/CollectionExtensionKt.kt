package com.galvatro.util.kotlinExtensions

/**
 * Null counts as empty.
 */
fun Collection<*>?.isNotEmpty(): Boolean = this != null && !this.isEmpty()
@JvmName("isNotEmptyOf") fun isNotEmpty(value: Collection<*>?) = value.isNotEmpty()
@JvmName("isNotNullOrEmptyCollectionOf") fun isNotNullOrEmpty(value: Collection<*>?) = value.isNotEmpty()

/**
 * Null counts as empty.
 */
fun Map<*, *>?.isNotEmpty(): Boolean = this != null && !this.isEmpty()
@JvmName("isNotEmptyMapOf") fun isNotEmpty(value: Map<*, *>?) = value.isNotEmpty()

/**
 * Null counts as empty; whitespace-only text counts as non-empty.
 */
fun CharSequence?.isNotEmpty(): Boolean = this != null && this.length > 0
@JvmName("isNotEmptyTextOf") fun isNotEmpty(value: CharSequence?) = value.isNotEmpty()

/**
 * Null counts as 0.
 */
fun Collection<*>?.countOf(): Int = this?.size ?: 0

/**
 * Surrounding whitespace and a trailing "/" are dropped, so "https://a.b/x/ " and "https://a.b/x"
 * match. Null stays null.
 */
fun String?.normalizeUrl(): String? = this?.trim()?.removeSuffix("/")
