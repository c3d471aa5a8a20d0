/*
 * Carries a mutable, non-null tab name string and nothing else.
 */
package com.galvatro.feature.home.view.adapter

class ShowTopOfMeTabEvent(var tabName: String)
