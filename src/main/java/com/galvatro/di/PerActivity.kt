package com.galvatro.di

import javax.inject.Scope

/**
 * A scoping annotation for objects whose lifetime follows the activity's, kept in the activity's
 * component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
