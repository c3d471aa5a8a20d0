/*
 * Fills a FeaturedProviderViewHolder's four view fields and three string fields from a source view
 * when it is constructed, in the shape of ButterKnife's Unbinder. Views are looked up by id and
 * type. Strings are read from the source view's resources. unbind only drops the held target
 * reference and leaves the holder's fields as they are.
 */
package com.galvatro.feature.featuredProvider.view.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class FeaturedProviderViewHolder_ViewBinding @UiThread constructor(target: FeaturedProviderListAdapter.FeaturedProviderViewHolder, source: View) : Unbinder {
    private var target: FeaturedProviderListAdapter.FeaturedProviderViewHolder? = null

    init {
        this.target = target

        // If the id is missing or the view has the wrong type, the lookup fails with an exception
        // naming the field, so construction stops.
        target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView::class.java)
        target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout::class.java)
        target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView::class.java)
        target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView::class.java)

        val context = source.context
        val res = context.resources
        target.mFeaturedProviderSearchListTitle = res.getString(R.string.featured_provider_search_list_title)
        target.mBrowsAllCardsTitle = res.getString(R.string.featured_provider_empty_text_title2)
        target.mViewAll = res.getString(R.string.view_all_label)
    }

    override fun unbind() {
        // Calling unbind a second time throws IllegalStateException, because the first call
        // already cleared the target.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
    }
}
