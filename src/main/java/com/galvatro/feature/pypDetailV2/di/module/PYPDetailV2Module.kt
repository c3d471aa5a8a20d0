package com.galvatro.feature.pypDetailV2.di.module

import dagger.Module

/**
 * The PYP detail screen needs no bindings beyond the common card detail modules: its presenter's
 * use cases are all constructor-injected.
 */
@Module
class PYPDetailV2Module
